/*
 * Drives the app from the loan form through Result to Report and checks the amortization rows
 * against each other and against fixed figures. Each test calls start first, then uses
 * UserDriver's enterLoan and tap, where every tap idles three seconds so the next screen is in
 * place. schedule reads whatever rows the deposit list's adapter holds at that moment, and money
 * turns a shown amount back into a number so sums can be compared. The last test also drives the
 * PDF export, whose file is written in real time.
 */
package com.zalvivan.app;

import static org.junit.Assert.assertEquals;

import adapter.ReportAdapter;
import android.content.DialogInterface;
import android.app.Dialog;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.altanex.feature.domain.entity.OutputDataString;
import com.altanex.feature.presentation.page.pdfexport.PdfExportFragment;
import com.altanex.feature.presentation.page.report.ReportFragment;
import com.altanex.feature.presentation.page.report.ReportViewModel;
import items.ReportItem;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Result's and Report's figures: yearly rows sum the monthly rows; an extra payment adds the savings and its row; a
 * Report view rebuilt on coming back from the PDF holds its rows and its observers once.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportRowsTest extends UserDriver {

    @SuppressWarnings("unchecked")
    private List<OutputDataString> schedule() {
        // The casts expect the deposit list's adapter to hold OutputDataString rows; the yearly or
        // monthly view in use decides which list comes back.
        return ((ReportAdapter<OutputDataString>) ((RecyclerView) view(R.id.depositRecyclerView)).getAdapter())
            .getCurrentList();
    }

    /**
     * "$4,242.88" becomes 4242.88; any other character left in the text makes parseDouble throw.
     */
    private static double money(String text) {
        return Double.parseDouble(text.replace("$", "").replace(",", ""));
    }

    @Test
    public void yearlyRowsSumTheMonthlyRowsOfThirtyMonths() {
        start();
        // 2 years and 6 months make 30 payments, so there are 30 monthly rows and 3 yearly rows,
        // the third covering only 6 months.
        enterLoan("20000", "2", "6", "6");
        tap(R.id.btnCalculate);
        // The first Report tap leads from Home to Result, the second from Result to Report.
        tap(R.id.btnReport);
        tap(R.id.btnReport);
        List<OutputDataString> yearly = schedule();
        tap(R.id.segMonthly);
        List<OutputDataString> monthly = schedule();

        assertEquals(3, yearly.size());
        assertEquals(30, monthly.size());
        for (int year = 0; year < 3; year++) {
            // For year 2 this is subList(24, 30), because the cap of 30 cuts off the missing
            // months.
            List<OutputDataString> months = monthly.subList(year * 12, Math.min(30, year * 12 + 12));
            double principal = 0, interest = 0;
            for (OutputDataString m : months) {
                principal += money(m.getSecond());
                interest += money(m.getThird());
            }
            OutputDataString row = yearly.get(year);
            assertEquals(String.valueOf(year + 1), row.getFirst());
            // The 0.005 tolerance absorbs each row being rounded to cents.
            assertEquals(principal, money(row.getSecond()), 0.005);
            assertEquals(interest, money(row.getThird()), 0.005);
            // A year's balance is the balance after its last month.
            assertEquals(money(months.get(months.size() - 1).getFourth()), money(row.getFourth()), 0.005);
            assertEquals(money(row.getSecond()) + money(row.getThird()), money(row.getFifth()), 0.005);
        }
        // Amounts are shown without trailing zeros, so a paid-off balance reads "$0".
        assertEquals("$4,242.88", yearly.get(2).getSecond());
        assertEquals("$74.55", yearly.get(2).getThird());
        assertEquals("$0", yearly.get(2).getFourth());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void extraPaymentShowsTheSavingsAndASeventhSummaryRow() {
        start();
        enterLoan("20000", "5", "0", "6");
        tap(R.id.extraPaySwitch);
        type(R.id.etExtraPayment, "100"); // monthly, the default frequency
        tap(R.id.btnCalculate);
        tap(R.id.btnReport);
        assertEquals("With the extra payment(s), the loan will be paid off in 3 years 11 months, and $755 interest"
            + " will be saved.", text(R.id.tvResultSummary));
        tap(R.id.btnReport);
        List<ReportItem> summary = ((ReportAdapter<ReportItem>) ((RecyclerView) view(R.id.reportRecyclerView))
            .getAdapter()).getCurrentList();
        assertEquals(7, summary.size());
        assertEquals("Extra Pay", summary.get(4).getLabel());
        assertEquals("$100 monthly", summary.get(4).getValue());
        // With $100 extra each month, the 60 payments at 6% shrink to 47, which is 3 years 11
        // months.
        assertEquals("60 -> 47 monthly payments", summary.get(3).getValue());
        assertEquals("$2,444.35", summary.get(6).getValue());
        // 47 months span 4 yearly rows.
        assertEquals(4, schedule().size());

        // The switch turned off again: the typed extra no longer shows on Result or Report.
        tap(R.id.toolbarLeft);
        // Two backs lead from Report to Result and then to Home.
        tap(R.id.toolbarLeft);
        tap(R.id.extraPaySwitch);
        tap(R.id.btnReport);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // the rate prompt's "REMIND LATER"
        idle(3_000);
        assertEquals("Your $20,000 loan has 60 (5 years) monthly payments of $386.7 at 6.0%.",
            text(R.id.tvResultSummary));
        tap(R.id.btnReport);
        assertEquals(6, ((RecyclerView) view(R.id.reportRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void reportRebuiltOnComingBackFromThePdfRegistersEverythingOnce() throws Exception {
        start();
        enterLoan("20000", "5", "0", "6");
        tap(R.id.btnCalculate);
        tap(R.id.btnReport);
        tap(R.id.btnReport);
        tap(R.id.toolbarRight); // export
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "Ok"
        File pdf = new File(activity.getCacheDir(), "images/AmorReport.pdf");
        // Each round waits up to about 30 s for the file; the loop ends as soon as the export
        // screen shows.
        for (int i = 0; i < 50 && !(screen() instanceof PdfExportFragment); i++) waitFor(pdf);
        tap(R.id.toolbarLeft);
        ReportFragment report = (ReportFragment) screen();
        ReportViewModel vm = report.getViewModel();
        // A 5-year loan gives 5 rows; rows added twice by the rebuilt view would show here as 10.
        assertEquals(5, vm.getYearlyRows().size());
        assertEquals(5, schedule().size());

        // Only dialogs shown after this point count, so the earlier export dialog is left out.
        int shownBefore = ShadowDialog.getShownDialogs().size();
        vm.errorEvent.setValue("Something went wrong");
        idle(500);
        int errors = 0;
        for (Dialog d : ShadowDialog.getShownDialogs().subList(shownBefore, ShadowDialog.getShownDialogs().size())) {
            errors += texts(d.getWindow().getDecorView()).contains("Something went wrong") ? 1 : 0;
        }
        // One dialog means one error observer; an observer registered again on rebuild would show
        // the message twice.
        assertEquals(1, errors);

        vm.isLoading.setValue(true);
        idle(500);
        int loading = 0;
        // Fragments tagged "Press" are counted in the activity's manager; one means the loading
        // observer fired once.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) loading += "Press".equals(f.getTag()) ? 1 : 0;
        assertEquals(1, loading);
    }
}
