/*
 * Abstract binding that keeps a ConstraintLayout as rootLayout and reserves no local field slots
 * for watched data.
 */
package ui.binding;

import bindingbase.BindingHolder;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintBinding extends BindingHolder {
  public final ConstraintLayout rootLayout;

  public ConstraintBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout) {
    super(0, _root, _bindingComponent);
    this.rootLayout = rootLayout;
  }
}
