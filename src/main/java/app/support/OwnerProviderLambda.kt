/*
 * Supplies an activity's view-model factory when index is 0, and its view-model store for any
 * other index.
 */
package app.support

import androidx.activity.ComponentActivity

@Suppress("UNCHECKED_CAST")
class OwnerProviderLambda<T>(@JvmField val owner: ComponentActivity, @JvmField val index: Int) : () -> T {
    override fun invoke(): T {
        return when (index) {
            0 -> owner.defaultViewModelProviderFactory
            else -> owner.viewModelStore
        } as T
    }
}
