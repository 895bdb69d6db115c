/*
 * Calls HomeViewModel.calculate directly, with no screen, for 20,000 over 66 months at 6%, and
 * checks its grouped year slots against the monthly rows in slot 9. Each year's summed interest
 * (getFourth) and principal (getThird) must match slots 7 and 8. Each year's last closing balance
 * (getFifth) must match slot 6 one index later.
 */
package com.zalvivan.app;

import static org.junit.Assert.assertEquals;

import com.altanex.feature.domain.entity.OutputData;
import com.altanex.feature.presentation.page.home.HomeViewModel;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import routing.Navigator;
import savedstate.SavedStateProvider;

/**
 * A long term's year rows (result slots 6-8, grouped mode of HomeViewModel.calculate) hold each year's sums and its
 * closing balance, the last partial year included.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class GroupedYearRowsTest {
    @Test
    public void yearRowsHoldEachYearsSumsAndClosingBalance() {
        HomeViewModel vm = new HomeViewModel(new Navigator(), new SavedStateProvider(RuntimeEnvironment.getApplication()));
        vm.amountLive.setValue("20000");
        vm.yearsLive.setValue("5");
        vm.monthsLive.setValue("6"); // 66 months: grouped by year, the last year has 6 months
        vm.rateLive.setValue("6");
        Object[] r = HomeViewModel.calculate(vm, null, false, false, 12);
        List<Double> balances = (List<Double>) r[6];
        List<Double> interests = (List<Double>) r[7];
        List<Double> principals = (List<Double>) r[8];
        List<OutputData> rows = (List<OutputData>) r[9];
        double interestSum = 0;
        for (int year = 0; year < 6; year++) {
            // Year index 5 gives subList(60, 66), the six-month last year; Math.min keeps the end
            // inside the 66 rows.
            List<OutputData> months = rows.subList(year * 12, Math.min(66, year * 12 + 12));
            double interest = 0, principal = 0;
            for (OutputData m : months) { interest += m.getFourth(); principal += m.getThird(); }
            assertEquals("interest of year " + (year + 1), interest, interests.get(year), 0.005);
            assertEquals("principal of year " + (year + 1), principal, principals.get(year), 0.005);
            // Slot 6 is read at year + 1, so its index 0 comes before the first year and is not
            // checked here.
            assertEquals("balance after year " + (year + 1), months.get(months.size() - 1).getFifth(), balances.get(year + 1), 0.005);
            interestSum += interests.get(year);
        }
        // The yearly interest must add back up to the total in slot 3, within the same half-cent
        // tolerance.
        assertEquals((Double) r[3], interestSum, 0.005);
    }
}
