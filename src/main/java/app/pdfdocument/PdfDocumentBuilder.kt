package app.pdfdocument

import android.content.Context
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.print.PrintAttributes
import android.print.pdf.PrintedPdfDocument
import app.export.PdfPageCallback
import app.pdfconfig.PdfColorMode
import app.pdfconfig.PdfMargins
import app.pdfconfig.PdfOrientation
import java.io.File

/**
 * Lays out the exported PDF top to bottom: cursorY is the next free y on the current page (points), and content that
 * does not fit below it goes to a new page. The caller creates [document] and its first [page]; the file is written
 * once the last page is finished (app.prefetch.loadCache).
 */
class PdfDocumentBuilder(val context: Context, val file: File) {
    val pageConfig = PageConfig()
    val pageCallbacks: MutableList<PdfPageCallback> = ArrayList()
    lateinit var printAttributes: PrintAttributes
    lateinit var document: PrintedPdfDocument
    lateinit var page: PdfDocument.Page
    lateinit var canvas: Canvas
    var pageNumber = 0
    var cursorY = 0f
    /** Height of the last text line drawn, the step of [nextLine]. */
    var lineHeight = 14f
    val tableRenderer = TableRenderer(this)
    private val textRenderer = TextRenderer(this)

    fun topMargin(): Int = pageConfig.margins.top

    fun contentWidth(): Int = document.pageWidth - pageConfig.margins.left - pageConfig.margins.right

    fun dispatchPageStart(pageIndex: Int) {
        for (callback in pageCallbacks) callback.onPageStart(this, pageIndex)
    }

    fun prepareCanvas() {
        canvas = page.canvas
    }

    fun textRenderer(): TextRenderer = textRenderer

    fun nextLine() {
        cursorY += lineHeight
    }

    fun addSpace(space: Int) {
        cursorY += space
    }

    fun startNewPage() {
        document.finishPage(page)
        pageNumber++
        page = document.startPage(pageNumber)
        cursorY = topMargin().toFloat()
        dispatchPageStart(pageNumber)
        prepareCanvas()
    }

    /** Starts a new page when [height] more points do not fit above the bottom margin. */
    fun ensureSpace(height: Float) {
        if (cursorY + height > document.pageHeight - pageConfig.margins.bottom) startNewPage()
    }

    class PageConfig {
        var colorMode = PdfColorMode.COLOR
        var mediaSize: PrintAttributes.MediaSize = PrintAttributes.MediaSize.ISO_A4
        var margins = PdfMargins(0, 0, 0, 0)
        var orientation = PdfOrientation.PORTRAIT
    }
}
