package app.main;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

import app.fragment.ProviderBase;
import app.support.AppHelpers;
import app.support.FragmentSupportKt;

import com.altanex.feature.presentation.page.home.HomeFragment;
import com.zalvivan.app.MainActivity;

/**
 * Insets listener. Kind 0 follows the keyboard height to hide or show the bottom bar; any other
 * kind sets the root's bottom padding for the current screen.
 */
public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final int kind;
    public final BaseMainActivity activity;

    public InsetsListener(BaseMainActivity baseMainActivity, int i) {
        this.kind = i;
        this.activity = baseMainActivity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        int i = this.kind;
        BaseMainActivity baseMainActivity = this.activity;
        switch (i) {
            case 0:
                AppHelpers.checkNotNullParameter(baseMainActivity, "this$0");
                AppHelpers.checkNotNullParameter(view, "view");
                AppHelpers.checkNotNullParameter(windowInsets, "insets");
                WindowInsetsCompat insetsImpl = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, view);
                // Inset type 8 is the on-screen keyboard.
                boolean visible = insetsImpl.isVisible(8);
                int i2 = insetsImpl.getInsets(8).bottom;
                // Acts only when the keyboard's bottom inset changes, so repeated insets passes
                // with the same height do not rerun the action.
                if (baseMainActivity.bottomBarState != i2) {
                    baseMainActivity.bottomBarState = i2;
                    // The action runs only on HomeFragment, but bottomBarState updates on every
                    // screen, so a height change seen elsewhere is not replayed on returning home.
                    HideBottomBarAction runnable = new HideBottomBarAction(baseMainActivity, visible);
                    BaseFragment f = ProviderBase.getCurrentFragment((MainActivity) baseMainActivity);
                    if (f instanceof HomeFragment) {
                        runnable.invoke();
                    }
                }
                // Passing the insets on keeps the view's default insets handling.
                return view.onApplyWindowInsets(windowInsets);
            default:
                AppHelpers.checkNotNullParameter(baseMainActivity, "this$0");
                AppHelpers.checkNotNullParameter(view, "view");
                AppHelpers.checkNotNullParameter(windowInsets, "insets");
                MainActivity baseMainActivity2 = (MainActivity) baseMainActivity;
                BaseFragment f2 = ProviderBase.getCurrentFragment(baseMainActivity2);
                String simpleName = f2 != null ? f2.getClass().getSimpleName() : null;
                if (simpleName != null) {
                    // These four screens keep bottomPadding below the content; every other screen,
                    // and the case with no fragment, gets zero padding.
                    switch (simpleName) {
                        case "ResultFragment":
                        case "ReportFragment":
                        case "TaxesInflationFragment":
                        case "PdfExportFragment":
                            View root = baseMainActivity2.getBinding().getRoot();
                            AppHelpers.checkNotNullExpression(root, "getRoot(...)");
                            FragmentSupportKt.setPaddingBottom(root, baseMainActivity2.getBottomInset());
                            return view.onApplyWindowInsets(windowInsets);
                        default:
                            View root2 = baseMainActivity2.getBinding().getRoot();
                            AppHelpers.checkNotNullExpression(root2, "getRoot(...)");
                            FragmentSupportKt.setPaddingBottom(root2, 0);
                            return view.onApplyWindowInsets(windowInsets);
                    }
                }
                View root22 = baseMainActivity2.getBinding().getRoot();
                AppHelpers.checkNotNullExpression(root22, "getRoot(...)");
                FragmentSupportKt.setPaddingBottom(root22, 0);
                return view.onApplyWindowInsets(windowInsets);
        }
    }
}
