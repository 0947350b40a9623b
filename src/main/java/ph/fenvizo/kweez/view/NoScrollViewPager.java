/*
 * ViewPager whose swiping can be switched off at run time with setPagingEnabled. While paging is
 * disabled, it claims no touch events and keeps showing the current page.
 */
package ph.fenvizo.kweez.view;

import android.support.v4.view.ViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {
    /**
     * Starts as true, so swiping works until setPagingEnabled(false) is called.
     */
    private boolean pagingEnabled = true;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An IllegalArgumentException from the ViewPager's own touch handling is printed, then handled
     * like the disabled case: return false and re-select the current page.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            try {
                return super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        setCurrentItem(getCurrentItem());
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            try {
                return super.onTouchEvent(event);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        setCurrentItem(getCurrentItem());
        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
