/*
 * Takes over vertical drags while draggable is set and passes each move's vertical step to the
 * drag callback. It starts intercepting once a move passes the touch slop in a direction the
 * scroll checker permits. From then on onTouchEvent sends each raw-Y step, truncated toward zero,
 * to onDrag.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A container that, when draggable, turns vertical drags the scroll checker allows into onDrag(dy).
 */
public class DraggableContainer extends FrameLayout {

    public interface DragCallback {
        void onDrag(int dy);
    }

    private boolean draggable;
    private ScrollChecker scrollChecker;
    private DragCallback dragCallback;
    private float lastY;
    private final int touchSlop;

    public DraggableContainer(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setScrollChecker(ScrollChecker scrollChecker) {
        this.scrollChecker = scrollChecker;
    }

    public void setDragCallback(DragCallback dragCallback) {
        this.dragCallback = dragCallback;
    }

    private boolean allows(float dy) {
        // With no checker every direction is allowed. A negative dy is an upward drag, and
        // canMoveInDirection receives it as true.
        return scrollChecker == null || scrollChecker.canMoveInDirection(dy < 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!draggable) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getRawY() - lastY;
            // lastY is left at the down point here, so the first onDrag step counts from there:
            // down at 100, intercepted at 130, next move at 135 reports 35.
            return Math.abs(dy) > touchSlop && allows(dy);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!draggable) {
            return super.onTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getRawY() - lastY;
            lastY = ev.getRawY();
            if (dragCallback != null && allows(dy)) {
                dragCallback.onDrag((int) dy);
            }
        }
        // Returning true keeps the whole gesture here while draggable, even for events that carry
        // no drag.
        return true;
    }
}
