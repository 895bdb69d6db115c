package app.ui.item

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat

/**
 * Writes chart values with format and a " %" suffix. On a pie chart the suffix is added only when
 * the chart draws percent values; otherwise the plain formatted value is used.
 */
class PercentValueFormatter(
    val format: DecimalFormat,
    private val pieChart: PieChart?
) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String = format.format(value.toDouble()) + " %"

    override fun getPieLabel(value: Float, pieEntry: PieEntry?): String =
        if (pieChart != null && pieChart.isUsePercentValuesEnabled) {
            getFormattedValue(value)
        } else {
            format.format(value.toDouble())
        }
}
