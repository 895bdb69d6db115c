package com.zalvivan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import app.rate.RateState;
import com.altanex.ui.helper.rate.RateViewModel;
import datastore.DatastoreRepository;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The calculation rate prompt (Home's Report button): below the threshold no prompt, at it one prompt. */
@RunWith(RobolectricTestRunner.class)
public class RatePromptTest extends UserDriver {
    private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final RateViewModel rate = new RateViewModel(new DatastoreRepository(host));
    private int shown, skipped;

    /** What HomeLambda does for each Report tap; onSkip is what opens Result. */
    private void reportTapped() {
        rate.setRateState(new RateState("rating_calculate", 2, true));
        rate.requestRating(host, () -> { shown++; return Unit.INSTANCE; }, () -> { skipped++; return Unit.INSTANCE; });
        idle(1_000);
    }

    @Test
    public void belowThresholdSkipsAtThresholdPromptsOnceAndThenGoesOn() {
        reportTapped();
        assertEquals(0, shown);
        assertEquals(1, skipped);
        assertNull(dialog());

        reportTapped();
        assertEquals(1, shown);
        AlertDialog prompt = (AlertDialog) dialog();
        assertTrue(texts(prompt.getWindow().getDecorView()).contains("Rate & Review"));
        reportTapped(); // the prompt is open: no second one
        assertEquals(1, shown);
        assertEquals(1, skipped);

        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "REMIND LATER"
        idle(1_000);
        assertEquals(2, skipped);
        assertFalse(rate.getCanShowRate());

        reportTapped(); // the count started again when the prompt showed
        assertEquals(1, shown);
        assertEquals(3, skipped);
        assertNull(dialog());
    }

    @Test
    public void rateNowRunsTheInAppReviewThenGoesOn() {
        reportTapped();
        reportTapped();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // "RATE NOW!"
        idle(1_000);
        assertEquals(2, skipped); // the review flow ended and the caller went on to Result
        assertFalse(rate.getCanShowRate());
        assertTrue(rate.getRateRepository().getPreferences().isEligible());
    }
}
