/*
 * Accessibility delegate that presents a NestedScrollView as a ScrollView and lets accessibility
 * services scroll it vertically by one page. The event and node setup both derive scrollability
 * from scrollRange, and performAccessibilityAction moves scrollY by the visible height minus
 * vertical padding, clamped between 0 and the scroll range. Each move also resets horizontal
 * scroll to 0.
 */
package app.widget;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.core.widget.NestedScrollView;

public final class NestedScrollViewAccessibilityDelegate extends AccessibilityDelegateCompat {
    /**
     * How far the view can scroll: its content height beyond the space inside the padding (the
     * view's own getScrollRange is not public).
     */
    private static int scrollRange(NestedScrollView view) {
        // For height 1000 with 20 padding top and bottom the inner space is 960; content 3000 tall
        // gives a range of 2040, and content shorter than 960 gives 0.
        int parentSpace = view.getHeight() - view.getPaddingBottom() - view.getPaddingTop();
        return Math.max(0, view.computeVerticalScrollRange() - parentSpace);
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        NestedScrollView nestedScrollView = (NestedScrollView) view;
        accessibilityEvent.setClassName(ScrollView.class.getName());
        // A positive scroll range marks the view scrollable; the same value serves as maxScrollY
        // and as the forward limit.
        boolean scrollable = scrollRange(nestedScrollView) > 0;
        accessibilityEvent.setScrollable(scrollable);
        accessibilityEvent.setScrollX(nestedScrollView.getScrollX());
        accessibilityEvent.setScrollY(nestedScrollView.getScrollY());
        accessibilityEvent.setMaxScrollX(nestedScrollView.getScrollX());
        accessibilityEvent.setMaxScrollY(scrollRange(nestedScrollView));
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat nodeInfo) {
        AccessibilityNodeInfo info = nodeInfo.unwrap();
        super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        NestedScrollView nestedScrollView = (NestedScrollView) view;
        info.setClassName(ScrollView.class.getName());
        // A disabled view gets neither the scrollable flag nor any scroll action.
        if (nestedScrollView.isEnabled()) {
            int range = scrollRange(nestedScrollView);
            if (range > 0) {
                info.setScrollable(true);
                // Backward and up are offered only when not at the top; forward and down only
                // while scrollY is below the scroll range.
                if (nestedScrollView.getScrollY() > 0) {
                    nodeInfo.addAction(AccessibilityActionCompat.ACTION_SCROLL_BACKWARD);
                    nodeInfo.addAction(AccessibilityActionCompat.ACTION_SCROLL_UP);
                }
                if (nestedScrollView.getScrollY() < range) {
                    nodeInfo.addAction(AccessibilityActionCompat.ACTION_SCROLL_FORWARD);
                    nodeInfo.addAction(AccessibilityActionCompat.ACTION_SCROLL_DOWN);
                }
            }
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        // Actions the base delegate already handles are not scrolled again here.
        if (super.performAccessibilityAction(view, action, bundle)) {
            return true;
        }
        NestedScrollView nestedScrollView = (NestedScrollView) view;
        if (!nestedScrollView.isEnabled()) {
            return false;
        }
        int height = nestedScrollView.getHeight();
        Rect rect = new Rect();
        // The visible part is used as the page height only when the view has no transform and
        // getGlobalVisibleRect finds part of it on screen; otherwise the full height is used, so
        // 600 visible of 1000 gives pages of 600 minus padding.
        if (nestedScrollView.getMatrix().isIdentity() && nestedScrollView.getGlobalVisibleRect(rect)) {
            height = rect.height();
        }
        // Forward skips this block and reaches the forward code below, as does scroll down; any
        // other action returns false.
        if (action != AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD) {
            if (action == AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD || action == android.R.id.accessibilityActionScrollUp) {
                int page = height - nestedScrollView.getPaddingBottom() - nestedScrollView.getPaddingTop();
                // Backward: scrollY 300 with a page of 560 targets max(300 - 560, 0) = 0, a move
                // of -300; already at 0 returns false.
                int max = Math.max(nestedScrollView.getScrollY() - page, 0);
                if (max != nestedScrollView.getScrollY()) {
                    nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), max - nestedScrollView.getScrollY());
                    return true;
                }
                return false;
            }
            if (action != android.R.id.accessibilityActionScrollDown) {
                return false;
            }
        }
        int page = height - nestedScrollView.getPaddingBottom() - nestedScrollView.getPaddingTop();
        // Forward: from scrollY 0 with a page of 560 and range 2040 the target is 560; from 2000
        // it stops at 2040, and at the range it returns false.
        int min = Math.min(nestedScrollView.getScrollY() + page, scrollRange(nestedScrollView));
        if (min != nestedScrollView.getScrollY()) {
            nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), min - nestedScrollView.getScrollY());
            return true;
        }
        return false;
    }
}
