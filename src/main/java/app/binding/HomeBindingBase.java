/*
 * Holds the views of the fragment_home layout, inflated through DataBindingUtil, together with the
 * HomeViewModel they display. The constructor stores each view passed in, looks up alphaLayout by
 * id from the root, and makes customLayout point at the same container as extraPayContainerView.
 * positionRef and targetView change only through their two setters, and a subclass must implement
 * setViewModel.
 */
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

public abstract class HomeBindingBase extends BindingHolder {
    public static final int BINDING_VERSION = 0;
    public HomeViewModel viewModel;
    public final AppCompatEditText interestRateView;
    public final AppCompatEditText monthsView;
    public final ConstraintLayout extraPayContainerView;
    public final AppCompatImageView extraPayInfoButton;
    public final SwitchMaterial extraPaySwitch;
    public final AppCompatEditText loanAmountView;
    public final SegmentedControlGroup extraTypeSegment;
    public final AppCompatEditText monthlyPaymentView;
    public final SegmentedControlGroup payOptionSegment;
    public final AppCompatTextView totalInterestText;
    public final AppCompatEditText extraPaymentView;
    // The name HomeFragment uses for the extra-pay container.
    public final View customLayout;
    /**
     * Found by id on the root rather than passed in; findViewById returns null if the inflated
     * layout has no view with that id.
     */
    public final View alphaLayout;
    /**
     * Set only by refToPosition, and stays null until that is called.
     */
    public Object positionRef;
    public View targetView;

    public HomeBindingBase(Object bindingComponent, View view, AppCompatEditText interestRateView, AppCompatEditText monthsView, ConstraintLayout extraPayContainerView, AppCompatImageView extraPayInfoButton, SwitchMaterial extraPaySwitch, AppCompatEditText loanAmountView, SegmentedControlGroup extraTypeSegment, AppCompatEditText monthlyPaymentView, SegmentedControlGroup payOptionSegment, AppCompatTextView totalInterestText, AppCompatEditText extraPaymentView) {
        // Passes 11, the root view and the binding component up to BindingHolder before any field
        // is assigned.
        super(11, view, bindingComponent);
        this.interestRateView = interestRateView;
        this.monthsView = monthsView;
        this.extraPayContainerView = extraPayContainerView;
        this.extraPayInfoButton = extraPayInfoButton;
        this.extraPaySwitch = extraPaySwitch;
        this.loanAmountView = loanAmountView;
        this.extraTypeSegment = extraTypeSegment;
        this.monthlyPaymentView = monthlyPaymentView;
        this.payOptionSegment = payOptionSegment;
        this.totalInterestText = totalInterestText;
        this.extraPaymentView = extraPaymentView;
        // Both fields refer to one object, so a change made through either one reaches the same
        // container.
        this.customLayout = extraPayContainerView;
        this.alphaLayout = view.findViewById(R.id.alphaLayout);
    }

    /**
     * DataBindingUtil picks the concrete binding for fragment_home; the generic return type is
     * inferred as HomeBindingBase, so the result is cast to it.
     */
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

    /**
     * Each subclass supplies this, storing the view model and scheduling a rebind of the views
     * that depend on it.
     */
    public abstract void setViewModel(HomeViewModel homeViewModel);
}
