/*
 * Pins ScreenHelpers.round, ScreenHelpers.roundTo and MoneyFormatter.formatMoney as plain JUnit
 * tests, with exact expected doubles (delta 0.0).
 */
package com.zalvivan.app;

import static org.junit.Assert.assertEquals;

import formatting.MoneyFormatter;
import org.junit.Test;
import rounding.RoundingPolicy;
import util.ScreenHelpers;

/** The one rounding and money-text rule every screen (Home, Result, Report, PDF) goes through. */
public class FormattingTest {

    @Test
    public void roundsHalfUpOnTheDecimalValue() {
        // The double nearest 1.005 lies just below it, so expecting 1.01 shows that rounding works
        // on the decimal value; -2.45 becoming -2.5 shows that halves go away from zero.
        assertEquals(1.01, ScreenHelpers.round(2, 1.005), 0.0);
        assertEquals(386.7, ScreenHelpers.round(1, 386.66), 0.0);
        assertEquals(-2.5, ScreenHelpers.round(1, -2.45), 0.0);
        assertEquals(18000.0, ScreenHelpers.roundTo(17999.6, RoundingPolicy.ONES), 0.0);
        assertEquals(400.76, ScreenHelpers.roundTo(400.7563, RoundingPolicy.HUNDREDTHS), 0.0);
    }

    @Test
    public void moneyTextGroupsThousandsAndKeepsAtMostTwoDecimals() {
        assertEquals("20,000", MoneyFormatter.formatMoney(20000.0));
        assertEquals("1,721.33", MoneyFormatter.formatMoney(1721.33));
        assertEquals("1,234,567.89", MoneyFormatter.formatMoney(1234567.891));
        assertEquals("0.5", MoneyFormatter.formatMoney(0.5));
        // A null amount gives the empty string rather than throwing.
        assertEquals("", MoneyFormatter.formatMoney(null));
    }
}
