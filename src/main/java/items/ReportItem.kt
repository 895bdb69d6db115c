package items

/**
 * One loan-summary row of the report (and of the PDF's "Loan Summary" table): a label and its
 * value; highlighted marks the currency totals.
 */
data class ReportItem(val highlighted: Boolean, val label: String, val value: String)
