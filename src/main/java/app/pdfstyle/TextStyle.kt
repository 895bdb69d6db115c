package app.pdfstyle

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.TextPaint

/**
 * Text size (points), typeface, colour ("#RRGGBB") and alignment of text drawn into the PDF.
 */
class TextStyle {
    var textSize: Int = 12
    var typeface: Typeface = Typeface.DEFAULT
    var textColor: String = "#000000"
    var alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL

    fun applyAlignment(alignment: Layout.Alignment) {
        this.alignment = alignment
    }

    /** A paint for this style; the text is drawn at the x of its alignment (left, centre or right). */
    fun toPaint(): TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).also {
        it.textSize = textSize.toFloat()
        it.typeface = typeface
        it.color = Color.parseColor(textColor)
        it.textAlign = when (alignment) {
            Layout.Alignment.ALIGN_CENTER -> Paint.Align.CENTER
            Layout.Alignment.ALIGN_OPPOSITE -> Paint.Align.RIGHT
            else -> Paint.Align.LEFT
        }
    }
}
