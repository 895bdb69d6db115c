// Stand-in for the data-binding compiler's generated click callback of the feature module's layouts
// (a View.OnClickListener that hands a click on to its binding as the source id it was created with).
package com.altanex.feature.generated.callback;

import android.view.View;
import callbacks.ExtraPayActionListener;

public final class OnClickListener implements View.OnClickListener {
    public final int sourceId;
    public final int kind;
    public final ExtraPayActionListener listener;

    public OnClickListener(int sourceId, int kind, ExtraPayActionListener listener) {
        this.sourceId = sourceId;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.handleAction(sourceId);
    }
}
