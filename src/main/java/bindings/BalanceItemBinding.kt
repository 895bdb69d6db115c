/*
 * Binds one schedule row to five text cells. The constructor maps six tagged views, clears the
 * binding tags of the root and the cells, registers itself on the root and schedules a first
 * rebind. After that, RowBinding calls bind, which writes the row's five texts into the cells in
 * order.
 */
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
    RowBinding<OutputDataString>(root) {
    @JvmField
    val cells: List<TextView> = (1..5).map { bindings[it] as TextView }

    constructor(root: View) : this(root, BindingHolder.mapBindings(root, 6, null, null))

    init {
        (bindings[0] as View).tag = null
        cells.forEach { it.tag = null }
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun bind(row: OutputDataString?) {
        // A null row gives five null texts, so each cell is given null.
        val texts = listOf(row?.first, row?.second, row?.third, row?.fourth, row?.fifth)
        cells.forEachIndexed { i, cell -> BindingAdapters.setText(cell, texts[i]) }
    }
}
