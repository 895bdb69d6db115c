package app.pdfdocument

import android.graphics.Color
import android.graphics.Paint
import androidx.core.graphics.ColorUtils
import app.pdfstyle.CellStyle
import app.pdftable.CellText

/**
 * Draws table rows at the builder's cursor: each row centred in the content width, every cell framed by the cell
 * style and its text wrapped to the cell; a row that does not fit goes to a new page.
 */
class TableRenderer(private val builder: PdfDocumentBuilder) {
    private val padding = 4f

    fun drawTable(rows: List<List<CellText>>, style: CellStyle) {
        val border = Paint().apply {
            this.style = Paint.Style.STROKE
            strokeWidth = style.borderWidth.toFloat()
            color = ColorUtils.setAlphaComponent(Color.parseColor(style.fillColor), style.fillOpacity)
        }
        for (row in rows) {
            var x = builder.pageConfig.margins.left + (builder.contentWidth() - row.sumOf { it.width }) / 2f
            val lines = row.map { wrapText(it.text ?: "", it.style.toPaint(), it.width - 2 * padding) }
            val rowHeight = row.indices.maxOf { lines[it].size * row[it].style.textSize * 1.2f } + 2 * padding
            builder.ensureSpace(rowHeight)
            val top = builder.cursorY
            for ((i, cell) in row.withIndex()) {
                val paint = cell.style.toPaint()
                builder.canvas.drawRect(x, top, x + cell.width, top + rowHeight, border)
                var y = top + padding
                for (line in lines[i]) {
                    builder.canvas.drawText(line, alignedX(paint, x + padding, cell.width - 2 * padding), y + cell.style.textSize, paint)
                    y += cell.style.textSize * 1.2f
                }
                x += cell.width
            }
            builder.cursorY += rowHeight
        }
    }
}
