/*
 * Binding for a layout whose only view is its root. The constructor keeps that view as rootView
 * and tags the root with this binding, and with no variables to apply, executeBindings only clears
 * the dirty bit set by invalidateAll.
 */
package ui.binding;

import android.view.View;

import com.altanex.ui.R;

public final class SingleViewBindingImpl extends BaseViewBinding {
  public final View rootView;

  public long mDirtyFlags;

  public SingleViewBindingImpl(View root) {
    // One slot, read back as bindings[0].
    this(root, mapBindings(root, 1, null, null));
  }

  private SingleViewBindingImpl(View root, Object[] bindings) {
    super(0, root, null);
    mDirtyFlags = -1;
    rootView = (View) bindings[0];
    rootView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    return false;
  }
}
