package app.pdfstyle

/**
 * How table cells are framed: border colour ("#RRGGBB"), its opacity (0-255) and the border width in points.
 */
class CellStyle {
    var fillColor: String = "#000000"
    var fillOpacity: Int = 255
    var borderWidth: Int = 1
}
