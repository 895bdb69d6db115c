/*
 * Runnable that sets a ContentLoadingProgressBar's visibility, chosen by kind: 0 hides the bar
 * with GONE and any other kind shows it with VISIBLE.
 */
package app.widget;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBarVisibilityTask implements Runnable {
    public final int kind;
    public final ContentLoadingProgressBar progressBar;

    public ProgressBarVisibilityTask(ContentLoadingProgressBar contentLoadingProgressBar, int kind) {
        this.kind = kind;
        this.progressBar = contentLoadingProgressBar;
    }

    @Override
    public final void run() {
        ContentLoadingProgressBar contentLoadingProgressBar = this.progressBar;
        switch (kind) {
            // kind is fixed at construction, so each instance does the same one of the two on
            // every run.
            case 0: {
                contentLoadingProgressBar.setVisibility(View.GONE);
                return;
            }
            default: {
                contentLoadingProgressBar.getClass();
                System.currentTimeMillis();
                contentLoadingProgressBar.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
