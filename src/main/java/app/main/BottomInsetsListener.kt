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
        val bottom = if (
            owner.bottomBarConfig()?.applyNavigationInset == true
        ) {
            // getInsets(Type) exists only from API 30. Older releases use the deprecated
            // systemWindowInsetBottom.
            val inset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insets.getInsets(WindowInsets.Type.systemBars()).bottom
            } else {
                insets.systemWindowInsetBottom
            }

            // bottomInset is updated only in this branch.
            owner.bottomInset = inset
            padding.bottom + inset
        } else {
            // Here the padding becomes the negated inset, e.g. inset 48 gives -48, and the initial
            // padding is not added.
            0 - if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insets.getInsets(WindowInsets.Type.systemBars()).bottom
            } else {
                insets.systemWindowInsetBottom
            }
        }
        view.setPaddingBottom(bottom)
    }
}
