package app.pdfexport

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.BaseFrameBinding

/**
 * Can be passed wherever a (LayoutInflater, ViewGroup?, Boolean) function is expected; it forwards
 * unchanged to the generated inflate.
 */
object PdfExportBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> BaseFrameBinding{
    override fun invoke(
        inflater: LayoutInflater,
        container : ViewGroup?,
        attachToRoot : Boolean
    ) : BaseFrameBinding = BaseFrameBinding.inflate(inflater ,container, attachToRoot)
}
