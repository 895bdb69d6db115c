package app.pdfconfig

/**
 * Page orientation of the exported PDF; landscape turns the media size.
 */
enum class PdfOrientation {
    PORTRAIT,
    LANDSCAPE
}
