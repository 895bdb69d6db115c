/*
 * Transaction step that adds the fragment into layoutSettingsContainer under tag, and first
 * records a back stack entry with the same tag when addToBackStack is true.
 */
package app.fragment

import androidx.fragment.app.FragmentTransaction
import app.billing.CommonSettingsFragment
import com.zalvivan.app.R

class AddTransaction(private val addToBackStack: Boolean, private val tag: String, private val fragment: CommonSettingsFragment) : Function1<FragmentTransaction, FragmentTransaction> {
    override fun invoke(transaction: FragmentTransaction): FragmentTransaction {
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        return transaction.add(R.id.layoutSettingsContainer, fragment, tag)
    }
}
