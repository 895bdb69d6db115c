package app.pdfdocument

import android.graphics.Paint
import app.pdfstyle.TextStyle

/**
 * Draws text lines at the builder's cursor, wrapped to the content width and aligned by the style.
 */
class TextRenderer(private val builder: PdfDocumentBuilder) {
    fun drawText(text: String, style: TextStyle, offsetX: Int = 0) {
        val paint = style.toPaint()
        val width = (builder.contentWidth() - offsetX).toFloat()
        val left = (builder.pageConfig.margins.left + offsetX).toFloat()
        builder.lineHeight = style.textSize * 1.2f
        for (line in wrapText(text, paint, width)) {
            builder.ensureSpace(builder.lineHeight)
            builder.canvas.drawText(line, alignedX(paint, left, width), builder.cursorY + style.textSize, paint)
            builder.cursorY += builder.lineHeight
        }
    }
}

/** Splits [text] at spaces into lines no wider than [width]; text that fits stays one line as it is. */
internal fun wrapText(text: String, paint: Paint, width: Float): List<String> {
    if (paint.measureText(text) <= width) return listOf(text)
    val lines = ArrayList<String>()
    var line = ""
    for (word in text.split(' ')) {
        val candidate = if (line.isEmpty()) word else "$line $word"
        if (line.isNotEmpty() && paint.measureText(candidate) > width) {
            lines.add(line)
            line = word
        } else {
            line = candidate
        }
    }
    lines.add(line)
    return lines
}

/** The x to draw at for the paint's alignment within [left, left + width]. */
internal fun alignedX(paint: Paint, left: Float, width: Float): Float = when (paint.textAlign) {
    Paint.Align.CENTER -> left + width / 2
    Paint.Align.RIGHT -> left + width
    else -> left
}
