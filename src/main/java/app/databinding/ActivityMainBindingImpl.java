/*
 * Binds activity_main. mapBindings fills seven slots from the inflated root, and the constructor
 * hands them to the base fields, tags the root and schedules a full rebind. A view model set
 * through setVariable (id 3) or setViewModel sets dirty bit 1. executeBindings clears the flags
 * under the lock, passes the view model to the tool bar binding when bit 1 or 2 is set, and then
 * runs the tool bar's pending bindings. The lifecycle owner, invalidation and pending checks are
 * also forwarded to the included tool bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.altanex.ui.base.toolbar.ToolbarViewModel;
import com.zalvivan.app.R;

import ui.binding.ToolbarBinding;

/**
 * dirtyFlags: 1 a new view model, 2 a full rebind; both hand the view model to the tool bar.
 */
public final class ActivityMainBindingImpl extends ActivityMainBinding {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; the tool bar include (slot 1) is bound through its own layout.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"tool_bar"}, new int[]{1},
                new int[]{com.altanex.ui.R.layout.tool_bar});
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 2 to 6, matching the casts in the constructor; the count 7
        // passed to mapBindings covers slots 0 to 6.
        sViewsWithIds.put(R.id.adsContainer, 2);
        sViewsWithIds.put(R.id.frAdsBanner, 3);
        sViewsWithIds.put(R.id.frameContent, 4);
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.viewBottomBar, 6);
    }

    public long mDirtyFlags;

    public ActivityMainBindingImpl(View root) {
        this(root, mapBindings(root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(View root, Object[] bindings) {
        super(null, root, (ConstraintLayout) bindings[0], (FrameLayout) bindings[2], (FrameLayout) bindings[3],
                (FrameLayout) bindings[4], (FrameLayout) bindings[5], (View) bindings[6], (ToolbarBinding) bindings[1]);
        // Every bit is set here, but invalidateAll just below overwrites this with 2.
        mDirtyFlags = -1L;
        appBarLayout.setTag(null);
        setContainedBinding(toolbar);
        // With this tag on the root, a later lookup on the root view returns this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so a pending bit 1 is dropped, but bit 2 still
            // makes executeBindings hand the view model to the tool bar.
            mDirtyFlags = 2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included tool bar also counts as pending for this binding.
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller this binding has no variable with that id.
        if (variableId != 3) {
            return false;
        }
        setViewModel((ToolbarViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(ToolbarViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are registered (local field count 0), so this binding never handles
        // a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ToolbarViewModel viewModel = mViewModel;
        // Mask 3 covers bit 1 (new view model) and bit 2 (full rebind). For example, dirty 2 after
        // construction still passes mViewModel, null at that point, to the tool bar.
        if ((dirty & 3L) != 0) {
            toolbar.setToolbarViewModel(viewModel);
        }
        // Runs the tool bar's bindings in the same pass, so it shows the view model it was just
        // given.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
}
