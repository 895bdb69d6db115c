/*
 * Fragment result listener that shows or hides one of the main activity's bottom views from a
 * boolean in the result bundle, the view chosen by kind.
 */
package app.main;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentResultListener;

import app.ads.AdFlags;
import app.support.AppHelpers;

public final class BottomVisibilityListener implements FragmentResultListener {
    public final int kind;
    public final BaseMainActivity activity;

    public BottomVisibilityListener(BaseMainActivity baseMainActivity, int kind) {
        this.kind = kind;
        this.activity = baseMainActivity;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        BaseMainActivity baseMainActivity = this.activity;
        switch (kind) {
            case 0:
                AppHelpers.checkNotNullParameter(baseMainActivity, "this$0");
                AppHelpers.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
                // Kind 0 reads SHOW_BOTTOM_BAR; Bundle.getBoolean gives false for a missing key,
                // so a result without it hides the bottom bar.
                boolean showBar = bundle.getBoolean("SHOW_BOTTOM_BAR");

                View view = baseMainActivity.viewBottomBar;
                if (view != null) {
                    view.setVisibility(showBar ? View.VISIBLE : View.GONE);
                    return;
                } else {
                    // A bottom bar not yet assigned ends in throwUninitializedProperty, and throw
                    // null stops the method.
                    AppHelpers.throwUninitializedProperty("viewBottomBar");
                    throw null;
                }
            // Any kind other than 0 handles the banner ads.
            default:
                AppHelpers.checkNotNullParameter(baseMainActivity, "this$0");
                AppHelpers.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
                boolean showBanner = bundle.getBoolean("SHOW_BOTTOM_BANNER_ADS");
                View view2 = baseMainActivity.viewAppBar;
                if (view2 != null) {
                    // The app bar is shown only when the bundle asks for it and
                    // AdFlags.adsDisabled is false; either condition failing sets GONE.
                    view2.setVisibility((!showBanner || AdFlags.adsDisabled) ? View.GONE : View.VISIBLE);
                    return;
                } else {
                    AppHelpers.throwUninitializedProperty("viewAppBar");
                    throw null;
                }
        }
    }
}
