/*
 * Item binding over a single ConstraintLayout root that accepts three variables but updates no
 * views. setVariable stores the variables in fields inherited from ItemBinding, and
 * executeBindings only clears the dirty bits that invalidateAll sets.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.altanex.ui.R;

import app.binding.ItemBinding;

import app.main.BaseViewModel;

public final class ConstraintItemBindingImpl extends ItemBinding {
  public long mDirtyFlags;

  public ConstraintItemBindingImpl(View root) {
    // There is one slot, and bindings[0] is the ConstraintLayout root.
    this(root, mapBindings(root, 1, null, null));
  }

  private ConstraintItemBindingImpl(View root, Object[] bindings) {
    super(0, root, null);
    mDirtyFlags = -1;
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
    boolean variableSet = true;
    // Id 2 stores mText and id 1 stores mDrawable, both as String, and id 3 stores mViewModel as a
    // BaseViewModel. A value of another type throws ClassCastException, and any other id returns
    // false.
    if (2 == variableId) {
      mText = (String) variable;
    }
    else if (1 == variableId) {
      mDrawable = (String) variable;
    }
    else if (3 == variableId) {
      mViewModel = (BaseViewModel) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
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
