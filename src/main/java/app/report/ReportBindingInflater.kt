/*
 * Supplies the inflate function for the binding aliased as FragmentReportBinding, as a
 * three-argument function object that forwards straight to its inflate.
 */
package app.report

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.BaseReportBinding as FragmentReportBinding

object ReportBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentReportBinding{
    override fun invoke(
        inflater: LayoutInflater,
        container : ViewGroup?,
        attachToRoot : Boolean
    ) : FragmentReportBinding = FragmentReportBinding.inflate(inflater ,container, attachToRoot)
}
