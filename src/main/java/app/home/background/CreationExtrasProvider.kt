/*
 * Supplies the CreationExtras for a ViewModel lookup from a lazily resolved ViewModelStoreOwner.
 * It returns CreationExtras.Empty when that owner does not implement
 * HasDefaultViewModelProviderFactory. The Lazy is read only inside invoke, so building the
 * provider does not resolve the owner.
 */
package app.home.background

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    val viewModelLazy: Lazy<ViewModelStoreOwner>,
    val index: Int,
) : () -> CreationExtras {

    /**
     * Every index, including values outside 0 to 9 that reach else, takes the same steps, so index
     * has no effect on the returned extras.
     */
    override fun invoke(): CreationExtras {
        return when (index) {
            // as? turns an owner without a default factory into null instead of throwing, and the
            // elvis then gives Empty; a plain ViewModelStoreOwner, for example, yields Empty.
            0 -> (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            1 -> (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            2 -> (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            3 -> (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            4 -> (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            5 -> (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            6 -> (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            7 -> (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            8 -> (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            9 -> (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            else -> (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}
