package app.pdftable

import app.pdfstyle.TextStyle

/**
 * One table cell: its text (null draws an empty cell), the text style and the cell width in points.
 */
class CellText(val text: String?, val style: TextStyle, val width: Int)
