/*
 * Abstract base that forwards the field count, root view and binding component straight to
 * BindingHolder.
 */
package ui.binding;

import bindingbase.BindingHolder;

import android.view.View;

public abstract class BaseViewBinding extends BindingHolder {
  public BaseViewBinding(int _localFieldCount, View _root, Object _bindingComponent) {
    super(_localFieldCount, _root, _bindingComponent);
  }
}
