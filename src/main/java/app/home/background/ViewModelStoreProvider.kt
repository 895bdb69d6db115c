/*
 * Returns the ViewModelStore of a lazily resolved ViewModelStoreOwner. The Lazy is read only when
 * invoke runs. Unlike the factory and extras providers, there is no cast and no fallback.
 */
package app.home.background

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    val viewModelLazy: Lazy<ViewModelStoreOwner>,
    val index: Int,
) : () -> ViewModelStore {

    /**
     * Every index, including any outside 0 to 9, returns the same owner's store.
     */
    override fun invoke(): ViewModelStore {
        return when (index) {
            0 -> viewModelLazy.value.viewModelStore
            1 -> viewModelLazy.value.viewModelStore
            2 -> viewModelLazy.value.viewModelStore
            3 -> viewModelLazy.value.viewModelStore
            4 -> viewModelLazy.value.viewModelStore
            5 -> viewModelLazy.value.viewModelStore
            6 -> viewModelLazy.value.viewModelStore
            7 -> viewModelLazy.value.viewModelStore
            8 -> viewModelLazy.value.viewModelStore
            9 -> viewModelLazy.value.viewModelStore
            else -> viewModelLazy.value.viewModelStore
        }
    }
}
