package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindingbase.BindingHolder;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.altanex.feature.presentation.page.home.HomeViewModel;
import com.altanex.ui.components.segment.SegmentedControlGroup;

/**
 * Holds the home screen's views. Subclasses supply setViewModel.
 */
public abstract class HomeBindingBase extends BindingHolder {
    public static final int BINDING_VERSION = 0;
    public HomeViewModel viewModel;
    public final AppCompatEditText usernameEdit;
    public final AppCompatEditText passwordEdit;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView avatarImage;
    public final SwitchMaterial notificationSwitch;
    public final AppCompatEditText emailEdit;
    public final SegmentedControlGroup firstSegmentGroup;
    public final AppCompatEditText phoneEdit;
    public final SegmentedControlGroup secondSegmentGroup;
    public final AppCompatTextView titleText;
    public final AppCompatEditText noteEdit;

    /**
     * Views are stored in parameter order and never reassigned. None is checked for null here, so
     * the caller must pass each in the matching position.
     */
    public HomeBindingBase(Object obj, View view, AppCompatEditText usernameEdit, AppCompatEditText passwordEdit, ConstraintLayout rootLayout, AppCompatImageView avatarImage, SwitchMaterial notificationSwitch, AppCompatEditText emailEdit, SegmentedControlGroup firstSegmentGroup, AppCompatEditText phoneEdit, SegmentedControlGroup secondSegmentGroup, AppCompatTextView titleText, AppCompatEditText noteEdit) {
        super(11, view, obj);
        this.usernameEdit = usernameEdit;
        this.passwordEdit = passwordEdit;
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.notificationSwitch = notificationSwitch;
        this.emailEdit = emailEdit;
        this.firstSegmentGroup = firstSegmentGroup;
        this.phoneEdit = phoneEdit;
        this.secondSegmentGroup = secondSegmentGroup;
        this.titleText = titleText;
        this.noteEdit = noteEdit;
    }

    public abstract void setViewModel(HomeViewModel homeViewModel);
}
