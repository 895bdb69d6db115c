package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import bindingbase.BindingHolder;

/**
 * What DataBindingUtil.setContentView does after the content is set: binds the views the
 * layout added to the content parent.
 */
public final class BindingSupport {
    public static final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    private BindingSupport() {
    }

    /**
     * Binds the children parent got from startChildren on with the layout's binding class.
     */
    public static BindingHolder bindToContent(ViewGroup parent, int startChildren, int layoutId) {
        int endChildren = parent.getChildCount();
        int childrenAdded = endChildren - startChildren;
        if (childrenAdded == 1) {
            View childView = parent.getChildAt(endChildren - 1);
            return (BindingHolder) mapper.getDataBinder(null, childView, layoutId);
        }
        View[] children = new View[childrenAdded];
        for (int i = 0; i < childrenAdded; i++) {
            children[i] = parent.getChildAt(i + startChildren);
        }
        return (BindingHolder) mapper.getDataBinder(null, children, layoutId);
    }
}
