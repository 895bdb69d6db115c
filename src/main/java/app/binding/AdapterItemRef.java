package app.binding;

import bindingbase.BindingCallback;

public final class AdapterItemRef implements BindingCallback {
    public final int position;
    public final ExtraPayBinding adapter;

    /**
     * Pairs an adapter with one item position; both are fixed.
     */
    public AdapterItemRef(ExtraPayBinding adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }
}
