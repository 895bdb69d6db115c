package app.pdfconfig

/**
 * Page margins of the exported PDF, in points.
 */
class PdfMargins(val left: Int, val top: Int, val right: Int, val bottom: Int)
