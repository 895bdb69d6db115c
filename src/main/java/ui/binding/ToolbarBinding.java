/*
 * Abstract binding for a toolbar with left, center and right icons, each inside its own
 * LinearLayout container, plus a title text and a root container. It also holds the current
 * ToolbarViewModel, which subclasses store through setToolbarViewModel.
 */
package ui.binding;

import bindingbase.BindingHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.altanex.ui.base.toolbar.ToolbarViewModel;

public abstract class ToolbarBinding extends BindingHolder {
  public final AppCompatImageView centerIcon;

  public final LinearLayout centerContainer;

  public final AppCompatImageView leftIcon;

  public final LinearLayout leftContainer;

  public final AppCompatImageView rightIcon;

  public final LinearLayout rightContainer;

  public final LinearLayout rootContainer;

  public final TextView titleText;

  public ToolbarViewModel mToolbarViewModel;

  /**
   * Icons come before containers in this parameter list, and since they share types, a caller that
   * swaps them still compiles and wires the wrong views.
   */
  public ToolbarBinding(Object _bindingComponent, View _root,
      AppCompatImageView centerIcon, AppCompatImageView leftIcon, AppCompatImageView rightIcon,
      LinearLayout centerContainer, LinearLayout leftContainer, LinearLayout rightContainer,
      TextView titleText, LinearLayout rootContainer) {
    // One local field slot is reserved, and ToolbarBindingImpl uses slot 0 to watch the view
    // model's toolbarState LiveData.
    super(1, _root, _bindingComponent);
    this.centerIcon = centerIcon;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.centerContainer = centerContainer;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.titleText = titleText;
    this.rootContainer = rootContainer;
  }

  public abstract void setToolbarViewModel(ToolbarViewModel toolbarViewModel);
}
