/*
 * Shows an AppInfo as an icon and a title in a LinearLayout row. setVariable with id 2 stores the
 * item and sets dirty bit 0x1, and invalidateAll sets 0x2. On either bit, executeBindings loads
 * the item's icon resource as a drawable through the root's context and writes it and the title to
 * the two views.
 */
package ui.binding;

import androidx.appcompat.content.res.AppCompatResources;

import adapters.BindingAdapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.altanex.ui.R;

import app.binding.ImageTextBinding;

import app.apps.AppInfo;

public final class ImageTextItemBindingImpl extends ImageTextBinding {
  public final ImageView iconView;

  public final AppCompatTextView titleText;

  public long mDirtyFlags;

  public ImageTextItemBindingImpl(View root) {
    // Three slots: 0 is the LinearLayout root, 1 is the icon and 2 is the title.
    this(root, mapBindings(root, 3, null, null));
  }

  private ImageTextItemBindingImpl(View root, Object[] bindings) {
    super(0, root, null);

    mDirtyFlags = -1L;
    ((LinearLayout) bindings[0]).setTag(null);
    iconView = (ImageView) bindings[1];
    iconView.setTag(null);
    titleText = (AppCompatTextView) bindings[2];
    titleText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // Only id 2 is accepted, and the object must be an AppInfo or null.
    if (2 == variableId) {
      mItem = (AppInfo) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(2);
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the bits under the lock lets a setVariable made during the update
      // schedule its own rebind.
      mDirtyFlags = 0;
    }
    AppInfo item = (AppInfo) mItem;
    String titleTextItemTitle = null;
    Drawable iconViewItemImageDrawable = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null item leaves both values null, so the icon drawable is cleared and null text goes
        // to BindingAdapters.setText.
        if (item != null) {
          titleTextItemTitle = item.title;
          Context context = mRoot.getContext();
          // item.icon is treated as a drawable resource id and resolved against the root view's
          // context.
          iconViewItemImageDrawable = AppCompatResources.getDrawable(context, item.icon);
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.iconView.setImageDrawable(iconViewItemImageDrawable);
      BindingAdapters.setText(this.titleText, titleTextItemTitle);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    return false;
  }
}
