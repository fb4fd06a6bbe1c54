package in.ralvavel.upbeat.digital.viewwidgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    /**
     * Boxed, so passing null to disableScroll makes the next touch throw NullPointerException on
     * unboxing.
     */
    private Boolean disable = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Returning false here still lets child views receive the touches; the pager just no longer
     * claims them.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.disable) {
            // Never allow swiping to switch between pages
            return false;
        } else {

            // Handle all touch events
            return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * Also blocked here, otherwise a gesture that starts on the pager itself would still scroll
     * it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.disable) {
            // Never allow swiping to switch between pages
            return false;
        } else {

            // Handle all touch events
            return super.onTouchEvent(ev);
        }
    }


    /**
     * Only touch input is blocked. setCurrentItem still changes pages.
     */
    public void disableScroll(Boolean disable) {
        this.disable = disable;
    }
}
