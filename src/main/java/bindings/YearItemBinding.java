package bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Binding of item_year: the root text shows a year title, given as variable 2.
 */
public class YearItemBinding extends RowBinding<Object> {
    public AppCompatTextView yearText;

    // The mapper passes 0 and null: a row observes nothing and has no binding component.
    public YearItemBinding(int localFieldCount, View root, Object bindingComponent) {
        super(root);
    }

    public void updateBindings() {
        invalidateAll();
    }

    @Override
    protected void bind(Object row) {
        if (yearText != null) {
            adapters.BindingAdapters.setText(yearText, row != null ? row.toString() : null);
        }
    }
}
