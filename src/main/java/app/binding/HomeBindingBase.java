package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import bindingbase.BindingHolder;

import com.altanex.feature.R;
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
    // The names ExtraPayBinding, HomeFragment, HomeLambda and CheckedChangeDispatcher use for the
    // same views.
    public final AppCompatEditText usernameInput;
    public final AppCompatEditText passwordInput;
    public final AppCompatEditText emailInput;
    public final AppCompatEditText phoneInput;
    public final AppCompatEditText noteInput;
    public final AppCompatImageView infoButton;
    public final AppCompatImageView extraPayInfoButton;
    public final AppCompatTextView titleLabel;
    public final ConstraintLayout extraPayContainerView;
    public final AppCompatEditText loanAmountView;
    public final AppCompatEditText monthlyPaymentView;
    public final View customLayout;
    public final View alphaLayout;
    public Object positionRef;
    public View targetView;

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
        this.usernameInput = usernameEdit;
        this.passwordInput = passwordEdit;
        this.emailInput = emailEdit;
        this.phoneInput = phoneEdit;
        this.noteInput = noteEdit;
        this.infoButton = avatarImage;
        this.extraPayInfoButton = avatarImage;
        this.titleLabel = titleText;
        this.extraPayContainerView = rootLayout;
        this.loanAmountView = emailEdit;
        this.monthlyPaymentView = phoneEdit;
        this.customLayout = rootLayout;
        this.alphaLayout = view.findViewById(R.id.alphaLayout);
    }

    public static HomeBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home, parent, attachToParent);
    }

    /**
     * Keeps the reference the view model publishes for the highlighted position.
     */
    public void refToPosition(Object ref) {
        this.positionRef = ref;
    }

    /**
     * Keeps the laid-out view the highlight is aimed at.
     */
    public void setTargetView(View target) {
        this.targetView = target;
    }

    public abstract void setViewModel(HomeViewModel homeViewModel);
}
