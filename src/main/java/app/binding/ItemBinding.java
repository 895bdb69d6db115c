package app.binding;

import android.view.View;

import app.main.BaseViewModel;

import bindingbase.BindingHolder;

/**
 * Base for item_empty: its three variables (text, drawable name, view model) are only stored.
 */
public abstract class ItemBinding extends BindingHolder {
    public String mText;
    public String mDrawable;
    public BaseViewModel mViewModel;

    public ItemBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
