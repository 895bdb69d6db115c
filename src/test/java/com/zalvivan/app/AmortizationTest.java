/*
 * Checks the loan arithmetic by filling HomeViewModel's live inputs and calling the static
 * calculate directly, then reading its result array by position: 0 the amount, 2 the payment, 3
 * the interest, 4 the total paid, 6 and 7 the yearly balances and interests, 9 the schedule rows
 * and 10 the extra. Segment choices go through the view model's setters before calculate runs. The
 * last test drives the screen through UserDriver instead and checks what the user sees.
 */
package com.zalvivan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import org.robolectric.RuntimeEnvironment;
import com.altanex.feature.domain.entity.OutputData;
import com.altanex.feature.presentation.page.home.HomeViewModel;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import routing.Navigator;
import savedstate.SavedStateProvider;

/** The amortization arithmetic of HomeViewModel.calculate and its branches, as Calculate runs it. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class AmortizationTest extends UserDriver {

    /**
     * JUnit makes a new test instance for each test method, so each test starts with fresh inputs
     * and segment choices.
     */
    private final HomeViewModel vm =
        new HomeViewModel(new Navigator(), new SavedStateProvider(RuntimeEnvironment.getApplication()));

    /** Fills the inputs and runs the Calculate button's call. */
    private Object[] calculate(String amount, String years, String months, String rate) {
        vm.amountLive.setValue(amount);
        vm.yearsLive.setValue(years);
        vm.monthsLive.setValue(months);
        vm.rateLive.setValue(rate);
        return HomeViewModel.calculate(vm, null, vm.includeExtra, false, 12);
    }

    @SuppressWarnings("unchecked")
    private static List<OutputData> rows(Object[] result) {
        // Index 9 of calculate's result holds the schedule, one OutputData per period.
        return (List<OutputData>) result[9];
    }

    @Test
    public void zeroRateSplitsTheAmountEvenly() {
        // 12000 over 12 interest-free periods is 1000 each, and the balance ends at 0. The comma
        // in the amount text is accepted.
        Object[] r = calculate("12,000", "1", "0", "0");
        assertEquals(1000.0, (Double) r[2], 0.0);
        assertEquals(0.0, (Double) r[3], 0.0);
        assertEquals(12, rows(r).size());
        assertEquals(1000.0, rows(r).get(11).getThird(), 1e-9);
        assertEquals(0.0, rows(r).get(11).getFifth(), 0.0);
    }

    @Test
    public void onePeriodPaysAmountPlusOnePeriodsInterest() {
        // 12% a year is 1% a period here, so 1000 earns 10 interest and the single payment is
        // 1010.
        Object[] r = calculate("1000", "0", "1", "12");
        assertEquals(1010.0, (Double) r[2], 1e-9);
        assertEquals(10.0, (Double) r[3], 1e-9);
        assertEquals(1, rows(r).size());
        assertEquals("Loan payment is $1,010 for 1 payments at 12%.", vm.summaryText.getValue());
    }

    @Test
    public void lastPaymentTakesTheRoundingRemainder() {
        // 20000 at 0.5% a period over 60 periods gives a payment of 386.656, rounded to 386.66.
        Object[] r = calculate("20000", "5", "0", "6");
        assertEquals(386.66, (Double) r[2], 1e-9);
        assertEquals(3199.35, (Double) r[3], 0.005);
        assertEquals(23199.35, (Double) r[4], 0.005);
        // 59 × 386.66 = 22812.94 of the 23199.35 total leaves 386.41 for the last row: 384.49
        // principal plus 1.92 interest.
        OutputData last = rows(r).get(59);
        assertEquals(60, last.getFirst());
        assertEquals(386.41, last.getSecond(), 0.005);
        assertEquals(384.49, last.getThird(), 0.005);
        assertEquals(1.92, last.getFourth(), 1e-9);
        assertEquals(0.0, last.getFifth(), 0.0);
    }

    @Test
    public void extraEveryPeriodPaysOffSoonerThanYearly() {
        vm.isExtraPayOn().setValue(true); // the extra-payment switch
        vm.extraLive.setValue("100");
        vm.firstSetter.invoke(0); // monthly
        // Paying 100 extra each period ends the loan after 47 rows instead of 60 and cuts the
        // interest from 3199.35 to 2444.35.
        Object[] monthly = calculate("20000", "5", "0", "6");
        assertEquals(47, rows(monthly).size());
        assertEquals(2444.35, (Double) monthly[3], 0.005);
        assertEquals(22444.35, (Double) monthly[4], 0.005);
        assertEquals(100.0, (Double) monthly[10], 0.0);
        // Each row's payment carries the extra paid with it, and the rows add up to the total paid.
        assertEquals(486.66, rows(monthly).get(0).getSecond(), 1e-9);
        assertEquals(22444.35, rows(monthly).stream().mapToDouble(OutputData::getSecond).sum(), 0.005);

        vm.extraLive.setValue("1000");
        vm.firstSetter.invoke(1); // yearly: periods 1, 13, 25, ...
        Object[] yearly = calculate("20000", "5", "0", "6");
        // With 1000 extra once a year the loan ends after 48 periods, one more than with 100
        // monthly, and the interest is 2419.17.
        assertEquals(48, rows(yearly).size());
        assertEquals(2419.17, (Double) yearly[3], 0.005);
        // The first period pays 100 interest; its principal carries the 1000 extra.
        assertEquals(386.66 - 100 + 1000, rows(yearly).get(0).getThird(), 1e-9);
        assertEquals(1386.66, rows(yearly).get(0).getSecond(), 1e-9);
        assertEquals(386.66, rows(yearly).get(1).getSecond(), 1e-9);
    }

    @Test
    public void extraIsLeftOutWhenTheSwitchIsOff() {
        // The extra amount is set but the switch stays off, so the result matches the plain
        // schedule: 60 rows and 3199.35 interest.
        vm.extraLive.setValue("100");
        Object[] r = calculate("20000", "5", "0", "6");
        assertEquals(60, rows(r).size());
        assertEquals(3199.35, (Double) r[3], 0.005);
    }

    @Test
    public void longTermsAreGroupedByYear() {
        Object[] r = calculate("20000", "5", "6", "6"); // 66 months > 60: grouped, last year partial
        List<Double> balances = (List<Double>) r[6];
        List<Double> interests = (List<Double>) r[7];
        // The seven balances are the start plus the end of each of the six years, with the last
        // year only partial; the six interests are one per year, and the rows stay monthly.
        assertEquals(7, balances.size());
        assertEquals(6, interests.size());
        assertEquals(20000.0, balances.get(0), 0.0);
        assertEquals(0.0, balances.get(6), 0.0);
        assertEquals(66, rows(r).size());
    }

    @Test
    public void amountIsComputedFromThePayment() {
        vm.secondSetter.invoke(1); // "Monthly Payment" segment
        vm.paymentLive.setValue("500");
        // 500 × (1 − 1.005^−60) / 0.005 ≈ 25862.8, which is rounded to 25863 and written back to
        // the amount field.
        Object[] r = calculate("20,000", "5", "0", "6");
        // The typed payment is kept; the amount is worked back and rounded to whole units.
        assertEquals(25863.0, (Double) r[0], 0.0);
        assertEquals("25863", vm.amountLive.getValue());
        assertEquals(500.0, (Double) r[2], 0.0);
        assertEquals(60, rows(r).size());
    }

    @Test
    public void emptyTermShowsTheErrorDialog() {
        // With neither years nor months given, calculating stops at the error dialog and the
        // summary keeps its "-" placeholder.
        start();
        enterLoan("20000", "", "", "6");
        tap(R.id.btnCalculate);
        Dialog error = dialog();
        assertTrue(texts(error.getWindow().getDecorView()).containsAll(
            List.of("Error", "Please enter loan term or loan amount!")));
        assertEquals("-", text(R.id.tvSummary));
    }
}
