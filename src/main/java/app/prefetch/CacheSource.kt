package app.prefetch

import app.pdfdocument.PdfDocumentBuilder
import java.io.FileOutputStream

/**
 * Gives checkCache the value it works on (the report export passes its PdfBuilderHolder).
 */
interface CacheSource {
    fun current(): Any?
}

/**
 * Finishes the PDF under [key] (a PdfDocumentBuilder): ends its last page, writes the document to its file (creating
 * the folder) and closes it. True when the file exists afterwards.
 */
fun loadCache(key: Any?): Boolean {
    val builder = key as PdfDocumentBuilder
    builder.document.finishPage(builder.page)
    builder.file.parentFile?.mkdirs()
    FileOutputStream(builder.file).use { builder.document.writeTo(it) }
    builder.document.close()
    return builder.file.exists()
}
