/*
 * Holds only a pending-rebind flag. invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and every variable and field change is refused.
 */
package bindings;

import android.view.View;

import bindingbase.BindingHolder;

/**
 * Base of the bindings of layouts with no variables: a rebind has nothing to bind.
 */
public abstract class StaticBinding extends BindingHolder {
    public long dirtyFlags;

    protected StaticBinding(Object bindingComponent, View root) {
        super(0, root, bindingComponent);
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

    /**
     * Clearing the flag is all a rebind does, so hasPendingBindings returns false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
