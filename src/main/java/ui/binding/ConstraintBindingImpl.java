/*
 * Binding for a constraint layout with no variables. invalidateAll sets a single dirty bit and
 * requests a rebind, executeBindings only clears the bits, and hasPendingBindings reports whether
 * any remain.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.altanex.ui.R;

public final class ConstraintBindingImpl extends ConstraintBinding {
  public static final SparseIntArray viewIdMap;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.error_msg, 1);
    viewIdMap.put(R.id.progress_bar, 2);
    viewIdMap.put(R.id.retry_button, 3);
  }

  public long mDirtyFlags;

  public ConstraintBindingImpl(Object _bindingComponent, View root, ConstraintLayout layout) {
    super(_bindingComponent, root, layout);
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
    // Nothing is read or written to views, so clearing the mask under the lock is the whole rebind
    // and hasPendingBindings turns false afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    return false;
  }
}
