package app.navigation

/** Report → the PDF export screen. */
object PdfExportScreen
