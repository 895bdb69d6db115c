/*
 * Hilt's fragment component implements this to fill the fragment's injected fields.
 */
package report;

import com.altanex.feature.presentation.page.report.ReportFragment;

/** Fragment-component injector of ReportFragment. */
public interface ReportInjector {
    void injectReportFragment(ReportFragment fragment);
}
