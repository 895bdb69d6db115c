package app.binding;

import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.altanex.feature.presentation.page.home.HomeViewModel;

public final class TextAttrChangedListener implements InverseBindingListener {
    public final int inputId;
    public final ExtraPayBinding binding;

    /**
     * Pairs a binding with one input id; both are fixed.
     */
    public TextAttrChangedListener(ExtraPayBinding binding, int inputId) {
        this.inputId = inputId;
        this.binding = binding;
    }

    /**
     * Two-way text binding: the text typed into the input with this id (0 interestRateView,
     * 1 monthsView, 2 loanAmountView, 3 yearsView, 4 monthlyPaymentView, 5 extraPaymentView) goes
     * into the view model's LiveData bound to it. Without a view model the text stays in the view
     * only.
     */
    @Override
    public void onChange() {
        HomeViewModel vm = binding.viewModel;
        TextView view;
        MutableLiveData<String> target;
        switch (inputId) {
            case 0:
                view = binding.interestRateView;
                target = vm != null ? vm.rateLive : null;
                break;
            case 1:
                view = binding.monthsView;
                target = vm != null ? vm.monthsLive : null;
                break;
            case 2:
                view = binding.loanAmountView;
                target = vm != null ? vm.amountLive : null;
                break;
            case 3:
                view = binding.yearsView;
                target = vm != null ? vm.yearsLive : null;
                break;
            case 4:
                view = binding.monthlyPaymentView;
                target = vm != null ? vm.paymentLive : null;
                break;
            case 5:
                view = binding.extraPaymentView;
                target = vm != null ? vm.extraLive : null;
                break;
            default:
                return;
        }
        String text = TextViewBindingAdapter.getTextString(view);
        if (target != null) {
            target.setValue(text);
        }
    }
}
