package com.norvabex.sspsdk.ssp.overlay;

import android.view.ViewGroup;

import unnamed.DraggableContainer;

/**
 * Resizes the half-screen layout as its landing page is dragged, between heights[0] and heights[1].
 */
class ContainerDragCallback implements DraggableContainer.DragCallback {

    final HalfScreenLayout owner;

    ContainerDragCallback(HalfScreenLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onDrag(int dy) {
        ViewGroup.LayoutParams params = owner.getLayoutParams();
        params.height = Math.max(owner.heights[0], Math.min(owner.heights[1], owner.getMeasuredHeight() - dy));
        owner.setLayoutParams(params);
    }
}
