package bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import bindingbase.BindingHolder;

/**
 * Binding of item_year: the root text shows a year title, given as variable 2.
 */
public class YearItemBinding extends BindingHolder {
    public long dirtyFlags;
    public AppCompatTextView yearText;
    public Object item;

    public YearItemBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

    public void updateBindings() {
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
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
        if (variableId != 2) {
            return false;
        }
        item = variable;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((dirty & 3L) != 0 && yearText != null) {
            adapters.BindingAdapters.setText(yearText, item != null ? item.toString() : null);
        }
    }
}
