// Stand-in for the shrinker's name `x_2`, which the shrunk build gave the data-binding compiler's generated click
// callback (a View.OnClickListener that hands a click on to its binding as the source id it was created with).
package com.google.android.material.datepicker;

import android.view.View;
import callbacks.ExtraPayActionListener;

public final class x_2 implements View.OnClickListener {
    public final int sourceId;
    public final int kind;
    public final ExtraPayActionListener listener;

    public x_2(int sourceId, int kind, ExtraPayActionListener listener) {
        this.sourceId = sourceId;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.handleAction(sourceId);
    }
}
