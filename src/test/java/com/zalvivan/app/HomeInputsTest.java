package com.zalvivan.app;

import static org.junit.Assert.assertEquals;

import com.altanex.feature.presentation.page.home.HomeFragment;
import com.altanex.feature.presentation.page.home.HomeViewModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home's inputs: what the user types reaches the view model, and it is there again after a restart. */
@RunWith(RobolectricTestRunner.class)
public class HomeInputsTest extends UserDriver {

    @Test
    public void typedTextReachesTheViewModel() {
        start();
        enterLoan("15000", "3", "4", "5.5");
        type(R.id.etExtraPayment, "50");
        HomeViewModel vm = ((HomeFragment) screen()).getViewModel();
        assertEquals("15000", vm.getAmount().getValue());
        assertEquals("3", vm.getYears().getValue());
        assertEquals("4", vm.getMonths().getValue());
        assertEquals("5.5", vm.getRate().getValue());
        assertEquals("50", vm.noteText.getValue());
    }

    @Test
    public void calculatedInputsComeBackAfterARestart() {
        start();
        enterLoan("15000", "3", "4", "5.5");
        tap(R.id.btnCalculate);
        String payment = text(R.id.etMonthlyPayment);
        controller.pause().stop().destroy();

        start();
        assertEquals("15000", text(R.id.etLoanAmount));
        assertEquals("3", text(R.id.etYears));
        assertEquals("4", text(R.id.etMonths));
        assertEquals("5.5", text(R.id.etInterestRate));
        assertEquals(payment, text(R.id.etMonthlyPayment));
    }
}
