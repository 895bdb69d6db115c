package callbacks;

import android.view.View;

/**
 * The click callback a binding hands to a view: a click is passed on to the binding as its
 * source id. kind tells the callback flavour; only 1 (plain click) exists here.
 */
public final class OnClickCallback implements View.OnClickListener {
    public final int sourceId;
    public final int kind;
    public final ExtraPayActionListener listener;

    public OnClickCallback(int sourceId, int kind, ExtraPayActionListener listener) {
        this.sourceId = sourceId;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.handleAction(sourceId);
    }
}
