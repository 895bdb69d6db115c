package app.home.background

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Every branch is identical, so any index, including values outside 0..9, yields the same factory.
 */
class ViewModelFactoryProvider(
    val owner: Fragment,
    val viewModelLazy: Lazy<ViewModelStoreOwner>,
    val index: Int,
) : () -> ViewModelProvider.Factory {

    /**
     * The first call reads viewModelLazy.value, which resolves the lazy owner.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return when (index) {
            0 -> {
                // The owner's own default factory is preferred. as? yields null when the owner
                // does not implement HasDefaultViewModelProviderFactory, so the fragment's default
                // factory is used instead.
                val sys = (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                sys ?: owner.defaultViewModelProviderFactory
            }
            1 -> {
                val sys = (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                sys ?: owner.defaultViewModelProviderFactory
            }
            2 -> {
                val sys = (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                sys ?: owner.defaultViewModelProviderFactory
            }
            3 -> {
                val sys = (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                sys ?: owner.defaultViewModelProviderFactory
            }
            4 -> {
                val sys = (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                sys ?: owner.defaultViewModelProviderFactory
            }
            5 -> {
                val sys = (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                sys ?: owner.defaultViewModelProviderFactory
            }
            6 -> {
                val sys = (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                sys ?: owner.defaultViewModelProviderFactory
            }
            7 -> {
                val sys = (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                sys ?: owner.defaultViewModelProviderFactory
            }
            8 -> {
                val sys = (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                sys ?: owner.defaultViewModelProviderFactory
            }
            9 -> {
                val sys = (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                sys ?: owner.defaultViewModelProviderFactory
            }
            else -> {
                val sys = (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                sys ?: owner.defaultViewModelProviderFactory
            }
        }
    }
}
