package animation;

import android.view.View;

import com.altanex.feature.presentation.page.home.HomeFragment;

/**
 * End action of the extra-payment panel slide (CheckedChangeDispatcher): a panel that slid out is
 * made GONE, and the home fragment takes the next toggle again.
 */
public final class AnimationEndAction implements Runnable {
    public final HomeFragment fragment;
    public final View view;
    public final boolean slidOut;
    public final int kind;

    public AnimationEndAction(HomeFragment fragment, View view, boolean slidOut, int kind) {
        this.fragment = fragment;
        this.view = view;
        this.slidOut = slidOut;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (slidOut) {
            view.setVisibility(View.GONE);
        }
        fragment.ready = true;
    }
}
