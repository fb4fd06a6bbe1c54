/*
 * A two-child ViewGroup in which a ViewDragHelper slides the second child horizontally between 0
 * and minus the first child's width. This uncovers the first child, which stays pinned to the
 * right edge. Both drags and the open and close calls end in setOpened, which animates or jumps
 * the main view, records the new state and notifies the listener when the state changes. onLayout
 * places the main view from the opened flag, so later layout passes keep that state. The secondary
 * is hidden whenever the main view fully covers it.
 */
package in.ralvavel.upbeat.digital.viewwidgets;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row with two children: the first (secondary, e.g. edit/delete) lies at the right edge behind the
 * second (main, needs an opaque background), which the user drags left to reveal it.
 */
public class SwipeRevealLayout extends ViewGroup {

    interface OpenListener {
        void onOpenChanged(SwipeRevealLayout layout, boolean opened);
    }

    /**
     * Package-private and set directly by code in this package; it is called only when the opened
     * state flips.
     */
    OpenListener listener;
    private final ViewDragHelper dragHelper;
    private boolean lockDrag, opened;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A sensitivity of 1f keeps ViewDragHelper's normal touch slop.
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return !lockDrag && child == mainView();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A non-zero range lets the helper claim horizontal drags; the range stays 0 until
                // the secondary has a width.
                return revealWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the main view between fully open and closed; with a 120px secondary, a
                // drag to -200 stops at -120 and a drag to 30 stops at 0.
                return Math.max(-revealWidth(), Math.min(0, left));
            }

            @Override
            public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
                // Once the row moves sideways, the parent is told not to intercept the rest of the
                // gesture.
                if (dx != 0) getParent().requestDisallowInterceptTouchEvent(true);
                showSecondary();
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // A leftward fling opens and a rightward one closes; with no velocity, the row
                // opens past halfway, so a left of -70 with width 120 is beyond -60 and opens.
                setOpened(xvel < 0 || (xvel == 0 && child.getLeft() < -revealWidth() / 2), true);
            }
        });
    }

    private View mainView() {
        return getChildAt(1);
    }

    private int revealWidth() {
        return getChildAt(0).getWidth();
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animated) {
        setOpened(true, animated);
    }

    public void close(boolean animated) {
        setOpened(false, animated);
    }

    private void setOpened(boolean open, boolean animated) {
        int left = open ? -revealWidth() : 0;
        // smoothSlideViewTo returns false when the view is already at the target, so no settle
        // loop starts.
        if (animated && dragHelper.smoothSlideViewTo(mainView(), left, 0)) {
            ViewCompat.postOnAnimation(this, settle);
        } else if (!animated) {
            dragHelper.abort();
            // Moves the view by the difference instead of laying it out again; going from -120 to
            // 0 offsets it by +120.
            mainView().offsetLeftAndRight(left - mainView().getLeft());
            showSecondary();
        }
        // Computed before the assignment so the listener fires only on a real change; during an
        // animation the flag already holds the target state.
        boolean changed = opened != open;
        opened = open;
        if (changed && listener != null) listener.onOpenChanged(this, open);
    }

    // Settles frame by frame on animation callbacks (no dependence on drawing).
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            // Reposts itself until the helper reports that the slide has finished.
            if (dragHelper.continueSettling(true)) ViewCompat.postOnAnimation(SwipeRevealLayout.this, this);
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A locked row never intercepts, so its children receive the touches.
        return !lockDrag && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lockDrag) return super.onTouchEvent(ev);
        dragHelper.processTouchEvent(ev);
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        View main = mainView();
        measureChild(main, widthSpec, heightSpec);
        int height = main.getMeasuredHeight();
        // The secondary gets exactly the main view's height, so both fill the row.
        measureChild(getChildAt(0), widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(resolveSize(main.getMeasuredWidth(), widthSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View secondary = getChildAt(0), main = mainView();
        int width = r - l, height = b - t;
        // Right-aligned, so its width is exactly the strip the main view uncovers.
        secondary.layout(width - secondary.getMeasuredWidth(), 0, width, height);
        // Position comes from the flag, so a layout pass during an animation snaps the main view
        // to the target state.
        int left = opened ? -secondary.getMeasuredWidth() : 0;
        main.layout(left, 0, left + main.getMeasuredWidth(), height);
        showSecondary();
    }

    /** The view behind shows only while the main view is moved aside (not through its rounded corners). */
    private void showSecondary() {
        getChildAt(0).setVisibility(mainView().getLeft() < 0 ? VISIBLE : INVISIBLE);
    }
}
