package app.pdfconfig

/**
 * Colour mode of the exported PDF pages; the ordinal picks the print colour mode (0 monochrome, 1 colour).
 */
enum class PdfColorMode {
    MONOCHROME,
    COLOR
}
