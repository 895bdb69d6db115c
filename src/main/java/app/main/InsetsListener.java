/*
 * Window-insets listener for the main activity, with two behaviours picked by kind. Kind 0 watches
 * the keyboard's bottom inset, remembers it in the activity's bottomBarState, and on each change
 * runs HideBottomBarAction when HomeFragment is current. Any other kind sets the root view's
 * bottom padding to the activity's bottom inset for a fixed set of fragment class names, and to 0
 * otherwise. Both return the view's own onApplyWindowInsets result for the same insets.
 */
package app.main;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

import app.fragment.NavHostLookup;
import app.support.AppHelpers;
import app.support.FragmentSupportKt;

import com.altanex.feature.presentation.page.home.HomeFragment;
import com.zalvivan.app.MainActivity;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final int kind;
    public final BaseMainActivity activity;

    public InsetsListener(BaseMainActivity baseMainActivity, int kind) {
        this.kind = kind;
        this.activity = baseMainActivity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        BaseMainActivity baseMainActivity = this.activity;
        switch (kind) {
            case 0:
                AppHelpers.checkNotNullParameter(baseMainActivity, "this$0");
                AppHelpers.checkNotNullParameter(view, "view");
                AppHelpers.checkNotNullParameter(windowInsets, "insets");
                WindowInsetsCompat insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, view);
                // Inset type 8 is the on-screen keyboard.
                boolean visible = insetsCompat.isVisible(8);
                int keyboardHeight = insetsCompat.getInsets(8).bottom;
                // Only a changed height acts: the keyboard opening to a bottom inset of 800 moves
                // bottomBarState from 0 to 800 and may hide the bar, while a repeat dispatch at
                // 800 does nothing.
                if (baseMainActivity.bottomBarState != keyboardHeight) {
                    // bottomBarState is updated even when another fragment is current, so
                    // switching to HomeFragment later at the same height runs no action.
                    baseMainActivity.bottomBarState = keyboardHeight;
                    HideBottomBarAction hideAction = new HideBottomBarAction(baseMainActivity, visible);
                    BaseFragment currentFragment = NavHostLookup.getCurrentFragment((MainActivity) baseMainActivity);
                    if (currentFragment instanceof HomeFragment) {
                        hideAction.invoke();
                    }
                }
                // Returning the view's own result keeps View's default inset handling after the
                // check.
                return view.onApplyWindowInsets(windowInsets);
            default:
                AppHelpers.checkNotNullParameter(baseMainActivity, "this$0");
                AppHelpers.checkNotNullParameter(view, "view");
                AppHelpers.checkNotNullParameter(windowInsets, "insets");
                MainActivity mainActivity = (MainActivity) baseMainActivity;
                BaseFragment currentFragment = NavHostLookup.getCurrentFragment(mainActivity);
                String simpleName = currentFragment != null ? currentFragment.getClass().getSimpleName() : null;
                if (simpleName != null) {
                    // Matching is by simple class name, so renaming one of these fragment classes
                    // moves it to the zero-padding branch.
                    switch (simpleName) {
                        case "ResultFragment":
                        case "ReportFragment":
                        case "TaxesInflationFragment":
                        case "PdfExportFragment":
                            View root = mainActivity.getBinding().getRoot();
                            AppHelpers.checkNotNullExpression(root, "getRoot(...)");
                            FragmentSupportKt.setPaddingBottom(root, mainActivity.getBottomInset());
                            return view.onApplyWindowInsets(windowInsets);
                        default:
                            View root2 = mainActivity.getBinding().getRoot();
                            AppHelpers.checkNotNullExpression(root2, "getRoot(...)");
                            FragmentSupportKt.setPaddingBottom(root2, 0);
                            return view.onApplyWindowInsets(windowInsets);
                    }
                }
                // With no current fragment the padding is also reset to 0.
                View root = mainActivity.getBinding().getRoot();
                AppHelpers.checkNotNullExpression(root, "getRoot(...)");
                FragmentSupportKt.setPaddingBottom(root, 0);
                return view.onApplyWindowInsets(windowInsets);
        }
    }
}
