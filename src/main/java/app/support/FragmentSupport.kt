package app.support

import android.view.View
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.main.BaseMainActivity

/**
 * Runs `block` on a new transaction of this manager and commits it. State loss is allowed: screens
 * also commit from onDestroyView, when their child manager is already stopped.
 */
fun FragmentManager.commitTransaction(block: FragmentTransaction.() -> Any?) {
    val transaction = beginTransaction()
    block(transaction)
    transaction.commitAllowingStateLoss()
}

/** Sets only the bottom padding, keeping the other three. */
fun View.setPaddingBottom(bottom: Int) {
    updatePadding(bottom = bottom)
}

/** How the bottom bar treats the system navigation bar on the current screen. */
data class BottomBarConfig(val applyNavigationInset: Boolean = true)

/** Every screen lets the bottom bar pad itself above the system navigation bar. */
fun BaseMainActivity.bottomBarConfig(): BottomBarConfig? = BottomBarConfig()
