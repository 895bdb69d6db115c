/*
 * Supplies the inflate function for the binding aliased as FragmentPdfExportBinding, as a
 * three-argument function object that forwards straight to its inflate.
 */
package app.pdfexport

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.BaseFrameBinding as FragmentPdfExportBinding

object PdfExportBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentPdfExportBinding{
    override fun invoke(
        inflater: LayoutInflater,
        container : ViewGroup?,
        attachToRoot : Boolean
    ) : FragmentPdfExportBinding = FragmentPdfExportBinding.inflate(inflater ,container, attachToRoot)
}
