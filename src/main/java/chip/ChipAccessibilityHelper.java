package chip;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.zalvivan.app.R;

import java.util.List;

/** Helper class that makes {@link Chip} provide useful information for accessibility. */
public final class ChipAccessibilityHelper extends ExploreByTouchHelper {

    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip hostView) {
        super(hostView);
        this.chip = chip;
    }
    /**
     * Virtual view 1 is the close icon when the touch is inside its bounds; 0 is the chip body.
     */
    @Override
    protected final int getVirtualViewAt(float x, float y) {
        RectF iconBounds = new RectF();
        ((ChipDrawable) chip.getChipDrawable()).getCloseIconTouchBounds(iconBounds);
        return chip.isCloseIconVisible() && iconBounds.contains(x, y) ? 1 : 0;
    }

    @Override
    protected final void getVisibleVirtualViews(List<Integer> virtualViewIds) {
        virtualViewIds.add(0);
        if (chip.isCloseIconVisible()) {
            virtualViewIds.add(1);
        }
    }

    /**
     * A click on the body clicks the chip; a click on the close icon clicks the close icon.
     */
    @Override
    protected final boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
        if (action == AccessibilityNodeInfoCompat.ACTION_CLICK) {
            if (virtualViewId == 0) {
                return chip.performClick();
            } else if (virtualViewId == 1) {
                return chip.performCloseIconClick();
            }
        }
        return false;
    }

    @Override
    protected final void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat info) {
        AccessibilityNodeInfo accessibilityNodeInfo = info.unwrap();
        // Used in place of empty chip text when filling the description.
        final CharSequence empty = "";
        // Virtual view 1 is the close icon; every other id gets empty bounds
        if (virtualViewId != 1) {
            accessibilityNodeInfo.setContentDescription("");
            accessibilityNodeInfo.setBoundsInParent(new Rect());
        } else {
            CharSequence chipText =
                    chip.getText();
            // The chip text is formatted into a resource string, and the result is trimmed.
            String closeIconVirtualViewDesc =
                    chip.getContext()
                            .getString(
                                    R.string.mtrl_chip_close_icon_content_description,
                                    TextUtils.isEmpty(chipText) ? empty : chipText)
                            .trim();
            accessibilityNodeInfo.setContentDescription(closeIconVirtualViewDesc);
            RectF iconBounds = new RectF();
            // The rect is emptied first and read after the drawable fills it, so the bounds come
            // from that call.
            iconBounds.setEmpty();
            ((ChipDrawable) chip.getChipDrawable()).getCloseIconTouchBounds(iconBounds);
            // Float bounds are truncated toward zero into the reused integer rect.
            int left = (int) iconBounds.left;
            int top = (int) iconBounds.top;
            int right = (int) iconBounds.right;
            int bottom = (int) iconBounds.bottom;
            Rect accessibilityRect = new Rect();
            accessibilityRect.set(left, top, right, bottom);
            accessibilityNodeInfo.setBoundsInParent(accessibilityRect);
            // Only the close icon node gets the activate action and the chip's enabled state.
            info.addAction(AccessibilityActionCompat.ACTION_CLICK);
            accessibilityNodeInfo.setEnabled(chip.isEnabled());
        }
    }
}
