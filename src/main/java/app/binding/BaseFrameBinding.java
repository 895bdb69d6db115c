package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import databinding.BindingHolder;

/**
 * Base for bindings whose only view is a FrameLayout, supplied by the subclass.
 */
public abstract class BaseFrameBinding extends BindingHolder {
    public static final int NONE = 0;
    public final FrameLayout frame;

    public BaseFrameBinding(Object obj, View view, FrameLayout frameLayout) {
        super(0, view, obj);
        this.frame = frameLayout;
    }
}
