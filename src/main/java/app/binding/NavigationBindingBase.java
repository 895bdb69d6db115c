/*
 * Base binding for a navigation card: it holds the root MaterialCardView and a NavigationViewModel
 * and leaves setViewModel to a subclass such as NavigationBindingImpl.
 */
package app.binding;

import android.view.View;

import bindingbase.BindingHolder;

import com.google.android.material.card.MaterialCardView;
import com.altanex.feature.presentation.page.navigation.NavigationViewModel;

public abstract class NavigationBindingBase extends BindingHolder {
    public static final int BINDING_VERSION = 0;
    public NavigationViewModel viewModel;
    public final MaterialCardView cardView;

    public NavigationBindingBase(Object bindingComponent, View view, MaterialCardView materialCardView) {
        // NavigationBindingImpl observes two LiveData values, at local ids 0 and 1.
        super(2, view, bindingComponent);
        this.cardView = materialCardView;
    }

    public abstract void setViewModel(NavigationViewModel navigationViewModel);
}
