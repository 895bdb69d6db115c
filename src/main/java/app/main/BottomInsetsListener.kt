/*
 * Inset callback for the bottom bar. When bottomBarConfig reports applyNavigationInset as true, it
 * adds the system-bar bottom inset to the view's initial bottom padding and records that inset in
 * owner.bottomInset. Otherwise it restores the initial padding.
 */
package app.main

import android.os.Build
import android.view.View
import android.view.WindowInsets
import app.core.InitialPadding
import app.support.bottomBarConfig
import app.support.setPaddingBottom

class BottomInsetsListener(
    private val owner: BaseMainActivity
) : (View, WindowInsets, InitialPadding) -> Unit {

    override fun invoke(
        view: View,
        insets: WindowInsets,
        padding: InitialPadding
    ) {
        // A null config counts as false.
        val bottom = if (
            owner.bottomBarConfig()?.applyNavigationInset == true
        ) {
            // API 30 and up reads system-bar insets by type; older versions use the deprecated
            // systemWindowInsetBottom.
            val inset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insets.getInsets(WindowInsets.Type.systemBars()).bottom
            } else {
                insets.systemWindowInsetBottom
            }

            owner.bottomInset = inset
            // Example: initial padding 8 and an inset of 48 give 56.
            padding.bottom + inset
        } else {
            // Without the navigation inset the view keeps its initial padding.
            padding.bottom
        }
        view.setPaddingBottom(bottom)
    }
}
