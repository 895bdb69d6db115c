package bindings;

import android.util.SparseIntArray;
import android.view.View;

import bindingbase.BindingHolder;

/**
 * Binding of fragment_splash: a static logo and title, no variables.
 */
public class SplashBinding extends BindingHolder {
    public long dirtyFlags;

    public SplashBinding(View root) {
        this(root, mapBindings(root, 1, null, (SparseIntArray) null));
    }

    private SplashBinding(View root, Object[] bindings) {
        super(0, root, null);
        ((View) bindings[0]).setTag(null);
        root.setTag(2131230878, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
