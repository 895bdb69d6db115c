/*
 * Hilt's fragment component implements this to fill the fragment's injected fields.
 */
package pdfexport;

import com.altanex.feature.presentation.page.pdfexport.PdfExportFragment;

/** Fragment-component injector of PdfExportFragment. */
public interface PdfExportInjector {
    void injectPdfExportFragment(PdfExportFragment fragment);
}
