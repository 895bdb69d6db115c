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
    BindingHolder(0, root, null) {
    @JvmField
    var dirtyFlags: Long = -1L

    @JvmField
    var item: ReportItem? = null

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

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 2) return false
        item = variable as ReportItem?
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
        val style = if (row?.highlighted == true) Typeface.BOLD else Typeface.NORMAL
        labelText.setTypeface(null, style)
        valueText.setTypeface(null, style)
        BindingAdapters.setText(labelText, row?.label)
        BindingAdapters.setText(valueText, row?.value)
    }
}
