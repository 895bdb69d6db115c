package app.pdfdocument

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import app.pdfstyle.CellStyle
import app.pdfstyle.TextStyle
import app.pdftable.CellText
import app.prefetch.CacheSource
import java.util.LinkedList

/**
 * What the report export keeps while it builds the PDF: the builder, the table rows and styles in use. As a
 * CacheSource its current value is the builder, which app.prefetch.loadCache finishes and writes.
 */
class PdfBuilderHolder : CacheSource {
    lateinit var context: Context
    var builder: PdfDocumentBuilder? = null
    var rows: LinkedList<LinkedList<CellText>> = LinkedList()
    lateinit var cellTextStyle: TextStyle
    lateinit var labelTextStyle: TextStyle
    lateinit var tableStyle: CellStyle

    fun requireBuilder(): PdfDocumentBuilder = builder ?: error("PdfDocumentBuilder not set")

    /** Draws [bitmap] centred, [width] points wide with its aspect ratio; a null bitmap draws nothing. */
    fun addImage(bitmap: Bitmap?, width: Int) {
        if (bitmap == null) return
        val builder = requireBuilder()
        val height = width.toFloat() * bitmap.height / bitmap.width
        builder.ensureSpace(height)
        val left = builder.pageConfig.margins.left + (builder.contentWidth() - width) / 2f
        builder.canvas.drawBitmap(bitmap, null, RectF(left, builder.cursorY, left + width, builder.cursorY + height), null)
        builder.cursorY += height
    }

    override fun current(): Any? = requireBuilder()
}
