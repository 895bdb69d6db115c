/*
 * Shared rebind logic of list rows. setVariable stores variable 2 in item and raises bit 1, and
 * invalidateAll sets the bits to 2. executeBindings clears the bits under the lock and hands item
 * to the subclass's bind when either bit was set.
 */
package bindings

import android.view.View
import bindingbase.BindingHolder

/**
 * The part the list-row bindings share: variable 2 holds the row, and a rebind shows it through
 * [bind].
 */
abstract class RowBinding<T : Any>(root: View) : BindingHolder(0, root, null) {
    @JvmField
    var dirtyFlags: Long = -1L

    @JvmField
    var item: T? = null

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    @Suppress("UNCHECKED_CAST")
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 2) return false
        item = variable as T?
        synchronized(this) { dirtyFlags = dirtyFlags or 1L }
        notifyPropertyChanged(2)
        requestRebind()
        return true
    }

    /**
     * Rows observe nothing, so no field change ever asks for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean = false

    override fun executeBindings() {
        val dirty: Long
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0L
        }
        if (dirty and 3L == 0L) return
        bind(item)
    }

    protected abstract fun bind(row: T?)
}
