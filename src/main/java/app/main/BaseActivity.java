package app.main;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.lifecycle.h0_2;

import app.binding.BaseBinding;
import app.binding.BindingSupport;
import app.compat.CompatActivity;
import app.core.ViewActionLambda;
import app.databinding.MainBinding;
import app.event.LiveEvent;
import app.lifecycle.LambdaObserver;
import app.support.AppHelpers;
import app.toolbar.ToolbarConfig;

import com.altanex.ui.base.toolbar.ToolbarViewModel;
import com.zalvivan.app.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Owns the data binding and toolbar view model. onCreate casts this to MainActivity, so any
 * subclass that is not a MainActivity fails there with ClassCastException.
 */
public abstract class BaseActivity extends CompatActivity {
    public BaseBinding binding;
    public ToolbarViewModel toolbarViewModel;

    /**
     * Throws if called before onCreate assigns binding.
     */
    public final BaseBinding getBinding() {
        BaseBinding baseBinding = this.binding;
        if (baseBinding != null) {
            return baseBinding;
        }
        AppHelpers.throwUninitializedProperty("binding");
        throw null;
    }

    /**
     * Dialogs are gathered first and dismissed in a second pass, so dismissing cannot disturb the
     * walk over the fragment list.
     */
    public final void dismissDialogs() {
        List fragments = y.a().c.f();
        AppHelpers.checkNotNullExpression(fragments, "getFragments(...)");
        Iterable iterable = (Iterable) fragments;
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof BaseDialogFragment) {
                arrayList.add(next);
            }
        }
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            ((BaseDialogFragment) it2.next()).dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MainActivity mainActivity = (MainActivity) this;
        int layoutResId = mainActivity.layoutResId;
        DataBinderMapperImpl dataBinderMapperImpl = BindingSupport.mapper;
        setContentView(layoutResId);
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        BaseBinding inflated = BindingSupport.bindToContent(viewGroup, 0, layoutResId);
        AppHelpers.checkNotNullExpression(inflated, "setContentView(...)");
        this.binding = inflated;
        // Ties the binding's LiveData observation to this activity; onStop clears the owner again.
        getBinding().setLifecycleOwner(this);
        h0_2 lazyViewModel = mainActivity.viewModelLazy;
        this.toolbarViewModel = (ToolbarViewModel) lazyViewModel.getValue();
        BaseBinding binding = getBinding();
        ToolbarViewModel toolbarViewModel = this.toolbarViewModel;
        if (toolbarViewModel == null) {
            AppHelpers.throwUninitializedProperty("viewModel");
            throw null;
        }
        // Before the view model is attached to the layout, the toolbar receives a config with an
        // empty title.
        MainBinding mainBinding = (MainBinding) binding;
        ((ToolbarViewModel) lazyViewModel.getValue()).applyConfig(new ToolbarConfig("", 0, 0, 0, null, 0, 2046));
        mainBinding.setViewModel(toolbarViewModel);
        BaseViewModel baseViewModel = this.toolbarViewModel;
        if (baseViewModel == null) {
            AppHelpers.throwUninitializedProperty("viewModel");
            throw null;
        }
        // The loading observer lives as long as the activity; a null loadingEvent skips it.
        ViewActionLambda action = new ViewActionLambda(this, 7);
        LiveEvent loadingEvent = baseViewModel.loadingEvent;
        if (loadingEvent != null) {
            loadingEvent.observe(this, new LambdaObserver(5, action));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // After stop, the binding no longer follows this activity's lifecycle.
        getBinding().setLifecycleOwner(null);
    }
}
