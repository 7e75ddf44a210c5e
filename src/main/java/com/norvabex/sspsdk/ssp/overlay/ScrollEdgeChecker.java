/*
 * Decides whether the half-screen panel may be dragged by matching its measured height against
 * owner.heights. Strictly between the two stops, movement is allowed either way.
 */
package com.norvabex.sspsdk.ssp.overlay;

import unnamed.ScrollChecker;

class ScrollEdgeChecker implements ScrollChecker {

    final HalfScreenLayout owner;

    ScrollEdgeChecker(HalfScreenLayout owner) {
        this.owner = owner;
    }

    @Override
    public boolean canMoveInDirection(boolean isUpward) {
        int h = owner.getMeasuredHeight();
        if (isUpward) {
            if (h == owner.heights[1]) return false;
            if (h == owner.heights[0]) return true;
        } else {
            if (h == owner.heights[1]) {
                // Moving down from heights[1] is allowed only once the page is scrolled to its
                // top.
                return owner.webView != null && owner.webView.getWebView().getScrollY() <= 0;
            }
            if (h == owner.heights[0]) return false;
        }
        return h < owner.heights[1] && h > owner.heights[0];
    }
}
