@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.lifecycle

// Stand-in for the accessor of lifecycle's internal ViewModelStoreOwner.savedStateHandlesVM
// (FactoryLambda mode 1): it calls that accessor, which has no public form.
object SavedStateHandlesAccessor {
    @JvmStatic
    fun savedStateHandlesVM(owner: ViewModelStoreOwner): Any = owner.savedStateHandlesVM
}
