/*
 * Click listener whose kind selects the action: kind 0 forwards to the current fragment's
 * onRightIconClick, kind 1 sends Route.INSTANCE through the activity's navigator, kind 2 forwards
 * to onLeftIconClick, and any other kind only looks up the current fragment.
 */
package app.main;

import android.view.View;

import app.fragment.NavHostLookup;
import app.route.Route;
import app.support.AppHelpers;
import routing.Navigator;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final BaseMainActivity activity;

    public ClickActionListener(BaseMainActivity baseMainActivity, int kind) {
        this.kind = kind;
        this.activity = baseMainActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseMainActivity baseMainActivity = this.activity;
        switch (kind) {
            case 0:
                AppHelpers.checkNotNullParameter(baseMainActivity, "this$0");
                BaseFragment actionFragment = NavHostLookup.getCurrentFragment(baseMainActivity);
                // With no current fragment the click does nothing.
                if (actionFragment != null) {
                    actionFragment.onRightIconClick();
                    return;
                }
                return;
            case 1:
                AppHelpers.checkNotNullParameter(baseMainActivity, "this$0");
                // The route is sent regardless of which fragment is current.
                NavHostLookup.getCurrentFragment(baseMainActivity);
                // The navigator must have been assigned before a kind 1 click; otherwise
                // throwUninitializedProperty is called and throw null ends the method.
                Navigator navigator = baseMainActivity.navigator;
                if (navigator != null) {
                    Route route = Route.INSTANCE;
                    navigator.send(route);
                    return;
                } else {
                    AppHelpers.throwUninitializedProperty("navigator");
                    throw null;
                }
            case 2:
                AppHelpers.checkNotNullParameter(baseMainActivity, "this$0");
                BaseFragment backFragment = NavHostLookup.getCurrentFragment(baseMainActivity);
                // As with the right icon, a missing fragment makes the back click a no-op.
                if (backFragment != null) {
                    backFragment.onLeftIconClick();
                    return;
                }
                return;
            default:
                AppHelpers.checkNotNullParameter(baseMainActivity, "this$0");
                NavHostLookup.getCurrentFragment(baseMainActivity);
                return;
        }
    }
}
