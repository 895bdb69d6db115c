package com.zalvivan.app;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import com.altanex.feature.presentation.page.home.HomeFragment;
import com.altanex.feature.presentation.page.home.HomeViewModel;
import com.altanex.ui.components.segment.SegmentedControlGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Home's inputs: what the user types reaches the view model, and it is there again after a restart; a drag on the
 * pay-option segments follows the finger that stays down.
 */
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
        assertEquals("50", vm.extraLive.getValue());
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

    /** A touch event whose pointers have the given ids and x positions; index is the pointer that goes up or down. */
    private static MotionEvent touch(int action, int index, int[] ids, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[ids.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
        for (int i = 0; i < ids.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = ids[i];
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 10;
        }
        return MotionEvent.obtain(0, 0, action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT), ids.length,
            properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void dragFollowsTheFingerThatStaysWhenTheFirstLifts() {
        start();
        SegmentedControlGroup group = view(R.id.payOptionSegment);
        // Drawn once, as on a device before the first touch: the drag reads the segments' edges from the last draw.
        group.draw(new Canvas(Bitmap.createBitmap(group.getWidth(), group.getHeight(), Bitmap.Config.ARGB_8888)));
        float onIndicator = group.getChildAt(0).getWidth() / 2f;
        float onSecond = group.getChildAt(1).getLeft() + 10f;
        group.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, new int[] {1}, onIndicator));
        group.onInterceptTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN, 1, new int[] {1, 2}, onIndicator, onIndicator));
        group.onInterceptTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 0, new int[] {1, 2}, onIndicator, onIndicator));
        group.onInterceptTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, new int[] {2}, onSecond));
        idle(1_000);
        group.onInterceptTouchEvent(touch(MotionEvent.ACTION_UP, 0, new int[] {2}, onSecond));
        idle(1_000);
        assertEquals(Integer.valueOf(1), ((HomeFragment) screen()).getViewModel().getPayOption().getValue());
    }
}
