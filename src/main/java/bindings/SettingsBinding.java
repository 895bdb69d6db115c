package bindings;

import android.view.View;
import android.widget.LinearLayout;

import bindingbase.BindingHolder;

/**
 * Binding of fragment_settings: the root LinearLayout is the container the common settings
 * fragment is added to. It has no variables and observes nothing.
 */
public class SettingsBinding extends BindingHolder {
    public long dirtyFlags;
    public final LinearLayout linearLayout;

    public SettingsBinding(Object bindingComponent, View root, LinearLayout linearLayout) {
        super(0, root, bindingComponent);
        this.linearLayout = linearLayout;
    }

    /**
     * Marks everything dirty and schedules a rebind, which has nothing to bind.
     */
    public void updateBindings() {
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
