package app.fragment

import androidx.fragment.app.FragmentTransaction
import app.navigation.fragment.NavigationFragment
import com.zalvivan.app.R

/**
 * Transaction lambda that adds the transaction to the back stack and replaces the
 * container's fragment under the given tag.
 */
class ReplaceTransaction(
    private val fragment: NavigationFragment,
    private val tag: String?,
) : (FragmentTransaction) -> FragmentTransaction {
    @Suppress("SameReturnValue")
    override fun invoke(transaction: FragmentTransaction): FragmentTransaction {
        // Every call records the transaction under tag, so Back undoes the replace and restores
        // the previous fragment.
        return transaction.addToBackStack(tag).replace(R.id.container, fragment, tag)
    }
}
