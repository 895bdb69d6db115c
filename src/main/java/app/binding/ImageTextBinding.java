package app.binding;

import android.view.View;

import app.apps.AppInfo;

import bindingbase.BindingHolder;

/**
 * Base for item_more_app: one item (icon and title) bound as variable 2.
 */
public abstract class ImageTextBinding extends BindingHolder {
    public AppInfo mItem;

    public ImageTextBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
