/*
 * Renders a ToolbarConfig, read from a ToolbarViewModel's toolbarState LiveData, onto the toolbar
 * views: the drawables and tints of the three icons, the visibility of icons and containers, the
 * caption, subtitle and title texts with a shared text style, and the title colour. Setting the
 * view model, a change in the watched LiveData and invalidateAll each set one dirty bit and ask
 * for a rebind. executeBindings takes and clears the bits, re-registers the current LiveData,
 * derives every value from the config and then writes the views in one pass. A null view model,
 * LiveData or config clears the icons, tints and texts and hides what depends on them.
 */
package ui.binding;

import res.TypedValueCache;

import adapters.BindingAdapters;

import viewhelpers.ViewBindingAdapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.MutableLiveData;

import com.altanex.ui.R;
import com.altanex.ui.base.toolbar.ToolbarViewModel;

import app.toolbar.ToolbarConfig;

public final class ToolbarBindingImpl extends ToolbarBinding {
  public final TextView captionText;

  public final AppCompatTextView subtitleText;

  /**
   * Bit 0x1 means the toolbarState LiveData changed, 0x2 means a view model was set and 0x4 means
   * invalidateAll; executeBindings tests all three through the 0x7 mask.
   */
  public long mDirtyFlags;

  public ToolbarBindingImpl(View root) {
    // Ten slots, and the private constructor reads each index from 0 to 9 exactly once.
    this(root, mapBindings(root, 10, null, null));
  }

  private ToolbarBindingImpl(View root, Object[] bindings) {
    // Slot map: 0 rootContainer, 1 leftContainer, 2 leftIcon, 3 captionText, 4 rightContainer, 5
    // rightIcon, 6 titleText, 7 centerContainer, 8 centerIcon, 9 subtitleText; the arguments
    // follow the ToolbarBinding constructor order, icons before containers.
    super(null, root, (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[5], (LinearLayout) bindings[7], (LinearLayout) bindings[1], (LinearLayout) bindings[4], (TextView) bindings[6], (LinearLayout) bindings[0]);

    mDirtyFlags = -1;
    (leftIcon).setTag(null);
    (centerIcon).setTag(null);
    (rightIcon).setTag(null);
    (leftContainer).setTag(null);
    (centerContainer).setTag(null);
    (rightContainer).setTag(null);
    captionText = (TextView) bindings[3];
    captionText.setTag(null);
    subtitleText = (AppCompatTextView) bindings[9];
    subtitleText.setTag(null);
    titleText.setTag(null);
    rootContainer.setTag(null);
    // Stores this binding on the root under R.id.dataBinding, so it can be found again from the
    // view.
    root.setTag(R.id.dataBinding, this);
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
      setToolbarViewModel((ToolbarViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setToolbarViewModel(ToolbarViewModel ToolbarViewModel) {
    mToolbarViewModel = ToolbarViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Uses id 3, the same id that setVariable accepts for the view model.
    notifyPropertyChanged(3);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing under the lock means a change that arrives during the view updates
      // sets a fresh bit and triggers another rebind instead of being lost.
      mDirtyFlags = 0;
    }
    ToolbarViewModel toolbarViewModel = mToolbarViewModel;
    String toolbarStateSubtitle = null;
    String toolbarStateTextStyle = null;
    Drawable rightIconDrawable = null;
    // The icon colours start at -1, so without a config both tints are cleared; the title colour
    // is set to -1 further down whenever the block runs.
    int rightIconColor = -1;
    Drawable leftIconDrawable = null;
    Drawable centerIconDrawable = null;
    String captionTextValue = null;
    String toolbarStateTitle = null;
    int centerIconColor = -1;
    boolean toolbarStateTitleVisibility = false;
    boolean toolbarStateSubtitleVisibility = false;
    int toolbarStateTitleColor = 0;
    boolean leftIconVisibility = false;
    boolean centerIconVisibility = false;
    boolean rightIconVisibility = false;

    if ((dirtyFlags & 0x7L) != 0) {
        MutableLiveData toolbarViewModelToolbarState = null;
        if (toolbarViewModel != null) {
          toolbarViewModelToolbarState = toolbarViewModel.toolbarState;
        }
        // Registers the current toolbarState LiveData in slot 0, passing null when no view model
        // is set; onFieldChange sends slot 0 changes to onChangeToolbarViewModelToolbarState.
        updateRegistration(0, toolbarViewModelToolbarState);

        ToolbarConfig toolbarState = null;
        if (toolbarViewModelToolbarState != null) {
          toolbarState = (ToolbarConfig) toolbarViewModelToolbarState.getValue();
        }

        Integer toolbarStateTitleColor1 = null;
        if (toolbarState != null) {
          toolbarStateSubtitle = toolbarState.subtitle;
          toolbarStateTextStyle = toolbarState.textStyle;
          // colour 0 becomes -1 (no colour), -1 becomes the default colour resource
          toolbarStateTitleColor1 = toolbarState.titleColor;
          // Any title colour other than 0 and -1 goes to ResourcesCompat.getColor unchanged.
          if ((toolbarStateTitleColor1 != null) && (toolbarStateTitleColor1.intValue() == 0)) {
              toolbarStateTitleColor1 = -1;
          } else if ((toolbarStateTitleColor1 != null) && (toolbarStateTitleColor1.intValue() == -1)) {
              toolbarStateTitleColor1 = R.color.colorToolbarContent;
          }
          Context context1 = this.mRoot.getContext();
          int toolbarStateRightIcon = toolbarState.rightIcon;
          // Icon id -1 means no icon, so the drawable stays null and the icon is hidden later; any
          // other value is loaded as a drawable resource with no theme.
          if (toolbarStateRightIcon == -1) {
            rightIconDrawable = null;
          } else {
            Resources resources = context1.getResources();
            ThreadLocal cache = TypedValueCache.cache;
            rightIconDrawable = ResourcesCompat.getDrawable(resources, toolbarStateRightIcon, null);
          }
          rightIconColor = toolbarState.rightIconColor;
          // Same mapping as the title colour: 0 becomes -1, which clears the tint below, and -1
          // becomes R.color.colorToolbarContent.
          if (rightIconColor == 0) {
              rightIconColor = -1;
          } else if (rightIconColor == -1) {
              rightIconColor = R.color.colorToolbarContent;
          }
          Context context2 = this.mRoot.getContext();
          int toolbarStateLeftIcon = toolbarState.leftIcon;
          if (toolbarStateLeftIcon == -1) {
            leftIconDrawable = null;
          } else {
            Resources resources = context2.getResources();
            ThreadLocal cache = TypedValueCache.cache;
            leftIconDrawable = ResourcesCompat.getDrawable(resources, toolbarStateLeftIcon, null);
          }
          Context context3 = this.mRoot.getContext();
          int toolbarStateCenterIcon = toolbarState.centerIcon;
          if (toolbarStateCenterIcon == -1) {
            centerIconDrawable = null;
          } else {
            Resources resources = context3.getResources();
            ThreadLocal cache = TypedValueCache.cache;
            centerIconDrawable = ResourcesCompat.getDrawable(resources, toolbarStateCenterIcon, null);
          }
          // Caption and title are copied as they are; a null title hides titleText, while a null
          // caption is only passed to setText.
          captionTextValue = toolbarState.caption;
          toolbarStateTitle = toolbarState.title;
          centerIconColor = toolbarState.centerIconColor;
          if (centerIconColor == 0) {
              centerIconColor = -1;
          } else if (centerIconColor == -1) {
              centerIconColor = R.color.colorToolbarContent;
          }
        }
        // Subtitle and title are shown only when non-null, and each icon only when its drawable
        // was loaded. For example, rightIcon -1 gives a null drawable, so rightIconVisibility is
        // false and rightContainer becomes INVISIBLE and not clickable.
        toolbarStateSubtitleVisibility = toolbarStateSubtitle != null;
        // A missing config and a null titleColor both end as -1, so the title keeps its current
        // colour.
        toolbarStateTitleColor = (toolbarStateTitleColor1 != null) ? toolbarStateTitleColor1 : -1;
        rightIconVisibility = rightIconDrawable != null;
        leftIconVisibility = leftIconDrawable != null;
        centerIconVisibility = centerIconDrawable != null;
        toolbarStateTitleVisibility = toolbarStateTitle != null;
    }
    if ((dirtyFlags & 0x7L) != 0) {
      this.centerIcon.setImageDrawable(centerIconDrawable);
      // -1 removes the tint
      if (centerIconColor == -1) {
        this.centerIcon.setColorFilter(null);
      } else {
        Resources resources = this.centerIcon.getContext().getResources();
        ThreadLocal cache = TypedValueCache.cache;
        // ResourcesCompat.getColor turns the colour resource id into a colour int using the icon's
        // own context; for example, a config colour of -1 arrives here as
        // R.color.colorToolbarContent.
        this.centerIcon.setColorFilter(ResourcesCompat.getColor(resources, centerIconColor, null));
      }
      ViewBindingAdapters.setVisible(this.centerIcon, centerIconVisibility);
      this.leftIcon.setImageDrawable(leftIconDrawable);
      this.rightIcon.setImageDrawable(rightIconDrawable);
      if (rightIconColor == -1) {
        this.rightIcon.setColorFilter(null);
      } else {
        Resources resources = this.rightIcon.getContext().getResources();
        ThreadLocal cache = TypedValueCache.cache;
        this.rightIcon.setColorFilter(ResourcesCompat.getColor(resources, rightIconColor, null));
      }
      ViewBindingAdapters.setVisible(this.rightIcon, rightIconVisibility);
      // centerContainer follows the center icon through ViewBindingAdapters, unlike the left and right
      // containers below.
      ViewBindingAdapters.setVisible(this.centerContainer, centerIconVisibility);
      // INVISIBLE rather than GONE keeps the left and right containers' space in the layout when
      // their icon is missing.
      this.leftContainer.setVisibility(leftIconVisibility ? View.VISIBLE : View.INVISIBLE);
      // The right container only takes clicks while it shows an icon.
      this.rightContainer.setClickable(rightIconVisibility);
      this.rightContainer.setVisibility(rightIconVisibility ? View.VISIBLE : View.INVISIBLE);
      // The same textStyle value is applied to both the caption and the title.
      ViewBindingAdapters.applyTextStyle(this.captionText, toolbarStateTextStyle);
      BindingAdapters.setText(this.captionText, captionTextValue);
      BindingAdapters.setText(this.subtitleText, toolbarStateSubtitle);
      ViewBindingAdapters.setVisible(this.subtitleText, toolbarStateSubtitleVisibility);
      ViewBindingAdapters.setVisible(this.titleText, toolbarStateTitleVisibility);
      ViewBindingAdapters.applyTextStyle(this.titleText, toolbarStateTextStyle);
      // -1 keeps the current text colour
      if (toolbarStateTitleColor != -1) {
        Resources resources = this.titleText.getContext().getResources();
        ThreadLocal cache = TypedValueCache.cache;
        this.titleText.setTextColor(ResourcesCompat.getColor(resources, toolbarStateTitleColor, null));
      }
      BindingAdapters.setText(this.titleText, toolbarStateTitle);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbarViewModelToolbarState((MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbarViewModelToolbarState(MutableLiveData toolbarViewModelToolbarState,
      int fieldId) {
    // Only field id 0 marks bit 0x1 and reports the change, and any other id is ignored and
    // returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
}
