package app.fragment

import androidx.fragment.app.FragmentTransaction
import app.billing.CommonSettingsFragment

/**
 * Pushes the fragment into the container under tag, optionally recording it on the back stack.
 */
class ReplaceFragment(private val addToBackStack: Boolean, private val tag: String, private val fragment: CommonSettingsFragment) : Function1<FragmentTransaction, FragmentTransaction> {
    override fun invoke(transaction: FragmentTransaction): FragmentTransaction {
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        // Adds rather than replaces, so any fragment already in the container stays beneath this
        // one.
        return transaction.add(2131231010, fragment, tag)
    }
}
