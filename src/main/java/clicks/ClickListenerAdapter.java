package clicks;

import android.view.View;

/**
 * The listener the binding sets on a button: each click goes to the wrapped callback.
 */
public final class ClickListenerAdapter implements View.OnClickListener {
    public final View.OnClickListener delegate;

    public ClickListenerAdapter(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        delegate.onClick(view);
    }
}
