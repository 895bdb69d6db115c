/*
 * Keeps the result screen's three texts in step with the view model's LiveData. Setting the view
 * model (variable 3) or a LiveData change raises a dirty bit, and the binding schedules a rebind.
 * executeBindings then takes and clears the bits under the lock, re-registers the observers of the
 * affected LiveData and writes their current values. Slots 4-7 go to the base class by id.
 */
package bindings

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import adapters.BindingAdapters
import app.binding.BaseResultBinding
import bindingbase.BindingHolder
import com.altanex.feature.R
import com.altanex.feature.presentation.page.result.ResultViewModel
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart

/**
 * Binding of fragment_result. Slots 1-3 (by tag) show the view model's summaryText,
 * titleText and axisLabelText; slots 4-7 (by id) are the banner frame and the two charts and
 * the button. dirtyFlags: 1 summary, 2 axis label, 4 title (one per observed LiveData, in slot
 * order), 8 a new view model, 16 a full rebind.
 */
class ResultBinding private constructor(root: View, bindings: Array<Any?>) : BaseResultBinding(
    null, root, bindings[4] as FrameLayout, bindings[5] as BarChart, bindings[6] as Button,
    bindings[7] as PieChart
) {
    @JvmField
    var dirtyFlags: Long = -1L

    @JvmField
    val summaryTextView: AppCompatTextView = bindings[1] as AppCompatTextView

    @JvmField
    val titleTextView: AppCompatTextView = bindings[2] as AppCompatTextView

    @JvmField
    val axisLabelTextView: AppCompatTextView = bindings[3] as AppCompatTextView

    constructor(root: View) : this(root, BindingHolder.mapBindings(root, 8, null, sViewsWithIds))

    init {
        (bindings[0] as View).tag = null
        summaryTextView.tag = null
        titleTextView.tag = null
        axisLabelTextView.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        // 16 replaces any pending bits. Because 16 is part of all three masks in executeBindings,
        // the next rebind refreshes every text.
        synchronized(this) { dirtyFlags = 16L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 3) return false
        setViewModel(variable as ResultViewModel?)
        return true
    }

    override fun setViewModel(resultViewModel: ResultViewModel?) {
        viewModel = resultViewModel
        synchronized(this) { dirtyFlags = dirtyFlags or 8L }
        notifyPropertyChanged(3)
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        // Only whole-value changes (fieldId 0) of local fields 0-2 count. Field n sets bit 1 shl
        // n; for example, a change of axisLabelText (field 1) sets 2.
        if (fieldId != 0 || localFieldId !in 0..2) return false
        synchronized(this) { dirtyFlags = dirtyFlags or (1L shl localFieldId) }
        return true
    }

    override fun executeBindings() {
        val dirty: Long
        // The bits are read and cleared together under the lock. A change that arrives during the
        // rebind therefore sets fresh bits for the next pass and is not wiped out.
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0L
        }
        val vm = viewModel
        var summary: String? = null
        var axisLabel: String? = null
        var title: String? = null
        // Each mask is its own bit plus 8 and 16: 25 = 1+8+16 for the summary, 26 = 2+8+16 for the
        // axis label and 28 = 4+8+16 for the title. A new view model thus re-registers all three
        // observers. With a null view model, each registration is given null and each value stays
        // null.
        if (dirty and 25L != 0L) {
            val data: MutableLiveData<String>? = vm?.summaryText
            updateLiveDataRegistration(0, data)
            summary = data?.value
        }
        if (dirty and 26L != 0L) {
            val data: MutableLiveData<String>? = vm?.axisLabelText
            updateLiveDataRegistration(1, data)
            axisLabel = data?.value
        }
        if (dirty and 28L != 0L) {
            val data: MutableLiveData<String>? = vm?.titleText
            updateLiveDataRegistration(2, data)
            title = data?.value
        }
        // The texts are written only after all three values are read, and only for the fields
        // whose masks matched.
        if (dirty and 25L != 0L) BindingAdapters.setText(summaryTextView, summary)
        if (dirty and 26L != 0L) BindingAdapters.setText(axisLabelTextView, axisLabel)
        if (dirty and 28L != 0L) BindingAdapters.setText(titleTextView, title)
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.adView_container, 4)
            put(R.id.barChart, 5)
            put(R.id.btnReport, 6)
            put(R.id.pieChart, 7)
        }
    }
}
