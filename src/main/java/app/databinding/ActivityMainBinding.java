package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.altanex.ui.base.toolbar.ToolbarViewModel;

import bindingbase.BindingHolder;
import ui.binding.ToolbarBinding;

/**
 * Binding of the main activity layout (activity_main): the app bar ConstraintLayout with the
 * included tool bar, the ad container, the content frame holding the bottom-navigation fragment
 * container, and the bottom bar view. The view model (variable 3) is handed on to the tool bar.
 */
public abstract class ActivityMainBinding extends BindingHolder {
    public final ConstraintLayout appBarLayout;
    public final FrameLayout adsContainer;
    public final FrameLayout frAdsBanner;
    public final FrameLayout frameContent;
    public final FrameLayout container;
    public final View viewBottomBar;
    public final ToolbarBinding toolbar;
    // The tool bar's title and subtitle views.
    public final TextView toolbarTitle;
    public final TextView toolbarSubtitle;
    public ToolbarViewModel mViewModel;

    protected ActivityMainBinding(Object bindingComponent, View root, ConstraintLayout appBarLayout,
            FrameLayout adsContainer, FrameLayout frAdsBanner, FrameLayout frameContent, FrameLayout container,
            View viewBottomBar, ToolbarBinding toolbar) {
        // One observed value is not needed: the tool bar observes the view model's state itself.
        super(0, root, bindingComponent);
        this.appBarLayout = appBarLayout;
        this.adsContainer = adsContainer;
        this.frAdsBanner = frAdsBanner;
        this.frameContent = frameContent;
        this.container = container;
        this.viewBottomBar = viewBottomBar;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbar.titleText;
        this.toolbarSubtitle = ((ui.binding.ToolbarBindingImpl) toolbar).subtitleText;
    }

    public ToolbarViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(ToolbarViewModel viewModel);
}
