package app.binding;

import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.altanex.feature.presentation.page.home.HomeViewModel;

public final class AdapterItemRef implements InverseBindingListener {
    public final int position;
    public final ExtraPayBinding adapter;

    /**
     * Pairs an adapter with one item position; both are fixed.
     */
    public AdapterItemRef(ExtraPayBinding adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    /**
     * Two-way text binding: the text typed into the input with this position (0 usernameInput,
     * 1 passwordInput, 2 emailInput, 3 inputField, 4 phoneInput, 5 noteInput) goes into the view
     * model's LiveData bound to it. Without a view model the text stays in the view only.
     */
    @Override
    public void onChange() {
        HomeViewModel vm = adapter.viewModel;
        TextView view;
        MutableLiveData<String> target;
        switch (position) {
            case 0:
                view = adapter.usernameInput;
                target = vm != null ? vm.usernameText : null;
                break;
            case 1:
                view = adapter.passwordInput;
                target = vm != null ? vm.passwordText : null;
                break;
            case 2:
                view = adapter.emailInput;
                target = vm != null ? vm.emailText : null;
                break;
            case 3:
                view = adapter.inputField;
                target = vm != null ? vm.inputText : null;
                break;
            case 4:
                view = adapter.phoneInput;
                target = vm != null ? vm.phoneText : null;
                break;
            case 5:
                view = adapter.noteInput;
                target = vm != null ? vm.noteText : null;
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
