package app.support

import activity.ViewModelHostActivity
import functions.ZeroArgFunction

class OwnerProviderLambda(@JvmField val owner: ViewModelHostActivity, @JvmField val index: Int) : kotlin.jvm.internal.k_2(0), ZeroArgFunction<Any?> {
    override fun invoke(): Any? {
        // Index 0 supplies the activity's default factory, and any other index supplies its
        // view-model store.
        return when (index) {
            0 -> owner.defaultViewModelProviderFactory
            else -> owner.viewModelStore
        }
    }
}
