/*
 * Adds no members; all its state and behaviour come from BaseViewModel.
 */
package com.altanex.feature.presentation.page.pdfexport;

import app.main.BaseViewModel;

public final class PdfExportViewModel extends BaseViewModel {
}
