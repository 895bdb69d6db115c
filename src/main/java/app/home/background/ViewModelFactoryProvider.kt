/*
 * Picks the ViewModelProvider.Factory for a ViewModel lookup. It prefers the default factory of a
 * lazily resolved ViewModelStoreOwner. It falls back to the fragment's own default factory when
 * that owner does not implement HasDefaultViewModelProviderFactory. ViewModelStoreProvider and
 * CreationExtrasProvider read the same kind of Lazy owner for the store and the extras.
 */
package app.home.background

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * owner is consulted only as the fallback; viewModelLazy is read on each invoke, which resolves it
 * the first time if nothing else has.
 */
class ViewModelFactoryProvider(
    val owner: Fragment,
    val viewModelLazy: Lazy<ViewModelStoreOwner>,
    val index: Int,
) : () -> ViewModelProvider.Factory {

    /**
     * Every index, including values beyond 9 that reach else, runs the same two steps, so the
     * result does not depend on index.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return when (index) {
            0 -> {
                // as? gives null for an owner that has no default factory, such as a plain
                // ViewModelStoreOwner, and the safe call then leaves ownerFactory null. A Fragment
                // owner implements HasDefaultViewModelProviderFactory, so the cast succeeds for
                // it.
                val ownerFactory = (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                // The fragment's factory is read only when ownerFactory is null; an owner that
                // supplies its own factory never touches it.
                ownerFactory ?: owner.defaultViewModelProviderFactory
            }
            1 -> {
                val ownerFactory = (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ownerFactory ?: owner.defaultViewModelProviderFactory
            }
            2 -> {
                val ownerFactory = (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ownerFactory ?: owner.defaultViewModelProviderFactory
            }
            3 -> {
                val ownerFactory = (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ownerFactory ?: owner.defaultViewModelProviderFactory
            }
            4 -> {
                val ownerFactory = (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ownerFactory ?: owner.defaultViewModelProviderFactory
            }
            5 -> {
                val ownerFactory = (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ownerFactory ?: owner.defaultViewModelProviderFactory
            }
            6 -> {
                val ownerFactory = (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ownerFactory ?: owner.defaultViewModelProviderFactory
            }
            7 -> {
                val ownerFactory = (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ownerFactory ?: owner.defaultViewModelProviderFactory
            }
            8 -> {
                val ownerFactory = (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ownerFactory ?: owner.defaultViewModelProviderFactory
            }
            9 -> {
                val ownerFactory = (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ownerFactory ?: owner.defaultViewModelProviderFactory
            }
            else -> {
                val ownerFactory = (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ownerFactory ?: owner.defaultViewModelProviderFactory
            }
        }
    }
}
