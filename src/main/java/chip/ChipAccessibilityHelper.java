package chip;

import accessibility.NodeAction;
import accessibility.NodeInfoCompat;
import widget.ExploreHelper;

import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

/** Helper class that makes {@link Chip} provide useful information for accessibility. */
public final class ChipAccessibilityHelper extends ExploreHelper {

    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip hostView) {
        super(hostView);
        this.chip = chip;
    }
    @Override
    public final void populateNodeForVirtualView(int virtualViewId, NodeInfoCompat info) {
        AccessibilityNodeInfo accessibilityNodeInfo = info.node;
        // Used in place of empty chip text when filling the description.
        final CharSequence empty = "";
        // Virtual view 1 is the close icon; every other id gets empty bounds
        if (virtualViewId != 1) {
            accessibilityNodeInfo.setContentDescription("");
            accessibilityNodeInfo.setBoundsInParent(Chip.y);
        } else {
            CharSequence closeIconContentDescription =
                    chip.getText();
            // The chip text is formatted into a resource string, and the result is trimmed.
            String closeIconVirtualViewDesc =
                    chip.getContext()
                            .getString(
                                    2131820727,
                                    TextUtils.isEmpty(closeIconContentDescription) ? empty : closeIconContentDescription)
                            .trim();
            accessibilityNodeInfo.setContentDescription(closeIconVirtualViewDesc);
            RectF iconBounds = chip.w;
            // The shared rect is emptied first and read after chip.d(), so the bounds come from
            // that call.
            iconBounds.setEmpty();
            chip.d();
            // Float bounds are truncated toward zero into the reused integer rect.
            int left = (int) iconBounds.left;
            int top = (int) iconBounds.top;
            int right = (int) iconBounds.right;
            int bottom = (int) iconBounds.bottom;
            Rect accessibilityRect = chip.v;
            accessibilityRect.set(left, top, right, bottom);
            accessibilityNodeInfo.setBoundsInParent(accessibilityRect);
            // Only the close icon node gets the activate action and the chip's enabled state.
            info.addAction(NodeAction.ACTIVATE);
            accessibilityNodeInfo.setEnabled(chip.isEnabled());
        }
    }
}
