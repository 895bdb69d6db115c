/*
 * Ties a CommonSettingViewModel's hidden LiveData to the visibility of three plain views and the
 * description and action texts. Setting the view model, a change in the watched LiveData and
 * invalidateAll each set one bit in mDirtyFlags and ask for a rebind. executeBindings then takes
 * and clears the bits, re-registers the current hidden LiveData and shows the five views unless
 * hidden is true. Every access to the bit mask happens under the instance lock.
 */
package ui.binding;

import viewhelpers.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.altanex.ui.R;
import com.altanex.ui.base.settings.CommonSettingViewModel;

public final class CommonSettingBindingImpl extends CommonSettingBinding {
  /**
   * Maps layout ids to slots in the bindings array, putting the hint, name and list views in slots
   * 6, 7 and 8, which the constructor casts to hintText, nameText and settingsList.
   */
  public static final SparseIntArray viewIdMap;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.tvSettingHint, 6);
    viewIdMap.put(R.id.tvSettingName, 7);
    viewIdMap.put(R.id.recyclerView, 8);
  }

  public final View mboundView1;

  public final View mboundView3;

  public final View mboundView5;

  /**
   * Bit 0x1 means the hidden LiveData changed, 0x2 means a view model was set and 0x4 means
   * invalidateAll; executeBindings tests all three through the 0x7 mask.
   */
  public long mDirtyFlags;

  public CommonSettingBindingImpl(View root) {
    this(root, mapBindings(root, 9, null, viewIdMap));
  }

  private CommonSettingBindingImpl(View root, Object[] bindings) {
    super(null, root, (RecyclerView) bindings[8], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4], (TextView) bindings[6]);
    mDirtyFlags = -1;
    ((LinearLayout) bindings[0]).setTag(null);
    mboundView1 = (View) bindings[1];
    mboundView1.setTag(null);
    mboundView3 = (View) bindings[3];
    mboundView3.setTag(null);
    mboundView5 = (View) bindings[5];
    mboundView5.setTag(null);
    (descriptionText).setTag(null);
    (actionText).setTag(null);
    // Stores this binding on the root under R.id.dataBinding, so it can be found again from the
    // view.
    root.setTag(R.id.dataBinding, this);
    // Replaces the -1 set above with 0x4 before the first rebind is requested.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    if (3 == variableId) {
      setSettingViewModel((CommonSettingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setSettingViewModel(CommonSettingViewModel settingViewModel) {
    mSettingViewModel = settingViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing under the lock means a change that arrives while the views are being
      // updated sets a fresh bit and gets its own rebind instead of being lost.
      mDirtyFlags = 0;
    }
    CommonSettingViewModel settingViewModel = mSettingViewModel;
    boolean rootVisibility = false;
    MutableLiveData settingViewModelHidden = null;

    // For example, after setSettingViewModel the mask is 0x2, and 0x2 & 0x7 is nonzero, so the
    // block runs; a null model or a null LiveData value leaves rootVisibility true.
    if ((dirtyFlags & 0x7L) != 0) {
        if (settingViewModel != null) {
          settingViewModelHidden = settingViewModel.hidden;
        }
        // Registers the current hidden LiveData in slot 0, passing null when no view model is set;
        // onFieldChange sends slot 0 changes to onChangeRootVisibility.
        updateRegistration(0, settingViewModelHidden);

        Boolean hidden = null;
        if (settingViewModelHidden != null) {
          hidden = (Boolean) settingViewModelHidden.getValue();
        }
        // the views are shown unless the hidden flag is true
        rootVisibility = !(hidden == null ? false : hidden.booleanValue());
    }
    if ((dirtyFlags & 0x7L) != 0) {
      ViewBindingAdapters.setVisible(this.mboundView1, rootVisibility);
      ViewBindingAdapters.setVisible(this.mboundView3, rootVisibility);
      ViewBindingAdapters.setVisible(this.mboundView5, rootVisibility);
      ViewBindingAdapters.setVisible(this.descriptionText, rootVisibility);
      ViewBindingAdapters.setVisible(this.actionText, rootVisibility);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0 :
        return onChangeRootVisibility((MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRootVisibility(MutableLiveData settingViewModelHidden, int fieldId) {
    // Only field id 0 marks bit 0x1 and returns true, and other ids leave the flags alone.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
}
