package app.widget;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import app.accessibility.NodeAction;
import app.accessibility.NodeInfoWrapper;
import app.view.AccessibilityDelegateBase;

/**
 * Presents the NestedScrollView to accessibility services as a ScrollView and performs its
 * page-scroll actions.
 */
public final class NestedScrollViewAccessibilityDelegate extends AccessibilityDelegateBase {
    @Override
    public final void initializeEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.initializeEvent(view, accessibilityEvent);
        NestedScrollView nestedScrollView = (NestedScrollView) view;
        accessibilityEvent.setClassName(ScrollView.class.getName());
        // A positive l() marks the view scrollable; the same value serves as maxScrollY and as the
        // forward limit.
        boolean z = nestedScrollView.l() > 0;
        accessibilityEvent.setScrollable(z);
        accessibilityEvent.setScrollX(nestedScrollView.getScrollX());
        accessibilityEvent.setScrollY(nestedScrollView.getScrollY());
        accessibilityEvent.setMaxScrollX(nestedScrollView.getScrollX());
        accessibilityEvent.setMaxScrollY(nestedScrollView.l());
    }

    @Override
    public final void initializeNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        AccessibilityNodeInfo info = nodeInfo.info;
        this.originalDelegate.onInitializeAccessibilityNodeInfo(view, info);
        NestedScrollView nestedScrollView = (NestedScrollView) view;
        info.setClassName(ScrollView.class.getName());
        if (nestedScrollView.isEnabled()) {
            int l = nestedScrollView.l();
            if (l > 0) {
                info.setScrollable(true);
                // Backward and up are offered only when not at the top; forward and down only
                // while scrollY is below l().
                if (nestedScrollView.getScrollY() > 0) {
                    nodeInfo.addAction(NodeAction.ACTION_SCROLL_BACKWARD);
                    nodeInfo.addAction(NodeAction.ACTION_SCROLL_UP);
                }
                if (nestedScrollView.getScrollY() < l) {
                    nodeInfo.addAction(NodeAction.ACTION_SCROLL_FORWARD);
                    nodeInfo.addAction(NodeAction.ACTION_SCROLL_DOWN);
                }
            }
        }
    }

    @Override
    public final boolean performAction(View view, int i, Bundle bundle) {
        // The base delegate gets first chance; only actions it leaves unhandled reach the scroll
        // code.
        if (super.performAction(view, i, bundle)) {
            return true;
        }
        NestedScrollView nestedScrollView = (NestedScrollView) view;
        if (!nestedScrollView.isEnabled()) {
            return false;
        }
        int height = nestedScrollView.getHeight();
        Rect rect = new Rect();
        // When the view is untransformed, only its visible part counts as the page height, so a
        // partly off-screen view pages by what is shown.
        if (nestedScrollView.getMatrix().isIdentity() && nestedScrollView.getGlobalVisibleRect(rect)) {
            height = rect.height();
        }
        // 4096 is ACTION_SCROLL_FORWARD and 8192 is ACTION_SCROLL_BACKWARD. Forward and
        // scroll-down fall through to the code below.
        if (i != 4096) {
            if (i == 8192 || i == android.R.id.accessibilityActionScrollUp) {
                // One page is the height minus vertical padding. Example: height 800, padding 16 +
                // 16, scrollY 1000 gives 1000 - 768 = 232, clamped at 0.
                int page = height - nestedScrollView.getPaddingBottom() - nestedScrollView.getPaddingTop();
                int max = Math.max(nestedScrollView.getScrollY() - page, 0);
                if (max != nestedScrollView.getScrollY()) {
                    nestedScrollView.w(true, 0 - nestedScrollView.getScrollX(), max - nestedScrollView.getScrollY());
                    return true;
                }
                return false;
            }
            if (i != android.R.id.accessibilityActionScrollDown) {
                return false;
            }
        }
        int page = height - nestedScrollView.getPaddingBottom() - nestedScrollView.getPaddingTop();
        int min = Math.min(nestedScrollView.getScrollY() + page, nestedScrollView.l());
        // Returns false when already at the limit, so the action reports no movement.
        if (min != nestedScrollView.getScrollY()) {
            nestedScrollView.w(true, 0 - nestedScrollView.getScrollX(), min - nestedScrollView.getScrollY());
            return true;
        }
        return false;
    }
}
