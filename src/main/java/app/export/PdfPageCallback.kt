package app.export

import app.pdfdocument.PdfDocumentBuilder

/**
 * Told when the PDF builder starts a page; the export draws nothing extra on its pages.
 */
open class PdfPageCallback {
    open fun onPageStart(builder: PdfDocumentBuilder, pageIndex: Int) {}
}
