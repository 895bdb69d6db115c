/*
 * Sets up the main screen's data binding and toolbar view model, then keeps the binding's
 * lifecycle owner in step with the activity. onCreate must run first: it sets the content layout
 * taken from MainActivity, stores the binding, fetches the view model, attaches it to the binding
 * and observes its loadingEvent. getBinding, onStart and onStop rely on that binding having been
 * set. dismissDialogs calls dismiss on each BaseDialogFragment the fragment manager holds.
 */
package app.main;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import app.binding.BindingSupport;
import app.core.ViewActionLambda;
import app.databinding.ActivityMainBinding;
import app.support.AppHelpers;
import app.toolbar.ToolbarConfig;

import com.altanex.ui.base.toolbar.ToolbarViewModel;
import com.zalvivan.app.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
    public ViewDataBinding binding;
    public ToolbarViewModel toolbarViewModel;

    public final ViewDataBinding getBinding() {
        ViewDataBinding baseBinding = this.binding;
        if (baseBinding != null) {
            return baseBinding;
        }
        // throw null follows the helper so the method can never fall through without a binding; if
        // the helper returned, the throw would raise a NullPointerException instead.
        AppHelpers.throwUninitializedProperty("binding");
        throw null;
    }

    public final void dismissDialogs() {
        List fragments = getSupportFragmentManager().getFragments();
        AppHelpers.checkNotNullExpression(fragments, "getFragments(...)");
        Iterable iterable = fragments;
        // Matching dialogs are gathered into a separate list first, so dismiss() runs over this
        // copy instead of the fragment manager's own list.
        ArrayList dialogs = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof BaseDialogFragment) {
                dialogs.add(next);
            }
        }
        Iterator dialogIterator = dialogs.iterator();
        while (dialogIterator.hasNext()) {
            ((BaseDialogFragment) dialogIterator.next()).dismiss();
        }
    }

    // The name the ad-dialog helpers use for dismissDialogs().
    public final void hidePressDialog() {
        dismissDialogs();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The cast makes onCreate valid only for MainActivity instances; any other subclass fails
        // here with a ClassCastException.
        MainActivity mainActivity = (MainActivity) this;
        int layoutResId = mainActivity.layoutResId;
        setContentView(layoutResId);
        ViewGroup viewGroup = getWindow().getDecorView().findViewById(android.R.id.content);
        ViewDataBinding inflated = BindingSupport.bindToContent(viewGroup, 0, layoutResId);
        AppHelpers.checkNotNullExpression(inflated, "setContentView(...)");
        this.binding = inflated;
        getBinding().setLifecycleOwner(this);
        ViewModelLazy<ToolbarViewModel> lazyViewModel = mainActivity.viewModel;
        // ViewModelLazy creates the view model on the first getValue and returns the same instance
        // afterwards, so the later getValue call below acts on this object.
        this.toolbarViewModel = lazyViewModel.getValue();
        ViewDataBinding binding = getBinding();
        ToolbarViewModel toolbarViewModel = this.toolbarViewModel;
        if (toolbarViewModel == null) {
            AppHelpers.throwUninitializedProperty("viewModel");
            throw null;
        }
        ActivityMainBinding mainBinding = (ActivityMainBinding) binding;
        lazyViewModel.getValue().applyConfig(new ToolbarConfig(""));
        mainBinding.setViewModel(toolbarViewModel);
        BaseViewModel baseViewModel = this.toolbarViewModel;
        if (baseViewModel == null) {
            AppHelpers.throwUninitializedProperty("viewModel");
            throw null;
        }
        ViewActionLambda action = new ViewActionLambda(7, this);
        MutableLiveData<Boolean> loadingEvent = baseViewModel.loadingEvent;
        if (loadingEvent != null) {
            loadingEvent.observe(this, value -> action.invoke(value));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Back in the foreground, the binding follows this activity's lifecycle again.
        getBinding().setLifecycleOwner(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Clearing the owner while stopped stops the binding from observing LiveData until onStart
        // sets it again.
        getBinding().setLifecycleOwner(null);
    }
}
