package bindings

import android.view.View
import android.widget.TextView
import adapters.BindingAdapters
import bindingbase.BindingHolder
import com.altanex.feature.R
import com.altanex.feature.domain.entity.OutputDataString

/**
 * Binding of item_balance, one amortization schedule row (variable 2, an OutputDataString):
 * slots 1-5 show its first..fifth texts (number, principal, interest, balance, payment).
 */
class BalanceItemBinding private constructor(root: View, bindings: Array<Any?>) :
    BindingHolder(0, root, null) {
    @JvmField
    var dirtyFlags: Long = -1L

    @JvmField
    var item: OutputDataString? = null

    @JvmField
    val cells: List<TextView> = (1..5).map { bindings[it] as TextView }

    constructor(root: View) : this(root, BindingHolder.mapBindings(root, 6, null, null))

    init {
        (bindings[0] as View).tag = null
        cells.forEach { it.tag = null }
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 2) return false
        item = variable as OutputDataString?
        synchronized(this) { dirtyFlags = dirtyFlags or 1L }
        notifyPropertyChanged(2)
        requestRebind()
        return true
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean = false

    override fun executeBindings() {
        val dirty: Long
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0L
        }
        if (dirty and 3L == 0L) return
        val row = item
        val texts = listOf(row?.first, row?.second, row?.third, row?.fourth, row?.fifth)
        cells.forEachIndexed { i, cell -> BindingAdapters.setText(cell, texts[i]) }
    }
}
