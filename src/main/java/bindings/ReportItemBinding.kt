/*
 * Binds one report row to a label text and a value text. The constructor maps three tagged views,
 * clears their binding tags, registers itself on the root and schedules a first rebind. Each later
 * rebind calls bind, which styles both texts and fills them.
 */
package bindings

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import adapters.BindingAdapters
import bindingbase.BindingHolder
import com.altanex.feature.R
import items.ReportItem

/**
 * Binding of item_report, one loan summary row (variable 2, a ReportItem): slot 1 the label,
 * slot 2 the value; highlighted rows are bold.
 */
class ReportItemBinding private constructor(root: View, bindings: Array<Any?>) :
    RowBinding<ReportItem>(root) {
    @JvmField
    val labelText: TextView = bindings[1] as TextView

    @JvmField
    val valueText: TextView = bindings[2] as TextView

    constructor(root: View) : this(root, BindingHolder.mapBindings(root, 3, null, null))

    init {
        (bindings[0] as View).tag = null
        labelText.tag = null
        valueText.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun bind(row: ReportItem?) {
        // Only highlighted == true gives bold. A null row or a false flag sets both texts back to
        // normal, so a view that showed a bold row before is reset.
        val style = if (row?.highlighted == true) Typeface.BOLD else Typeface.NORMAL
        labelText.setTypeface(null, style)
        valueText.setTypeface(null, style)
        BindingAdapters.setText(labelText, row?.label)
        BindingAdapters.setText(valueText, row?.value)
    }
}
