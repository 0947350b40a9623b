/*
 * CoordinatorLayout behaviour for a BottomNavigationView. It slides the bar off the bottom edge
 * while nested content scrolls down and brings it back while content scrolls up.
 * onStartNestedScroll opts in to vertical scrolls, and onNestedPreScroll picks the direction.
 */
package ph.fenvizo.kweez.view;

import android.content.Context;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {


    public BottomNavigationBehavior() {
        super();
    }

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Translating by the bar's own height moves it fully below its resting position; showBar's
     * translation of 0 puts it back.
     */
    private void hideBar(BottomNavigationView bottomNavigationView) {
        bottomNavigationView.animate().translationY(bottomNavigationView.getHeight());
    }

    private void showBar(BottomNavigationView bottomNavigationView) {
        bottomNavigationView.animate().translationY(0.0F);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, BottomNavigationView bottomNavigationView, View dependency) {
        return dependency instanceof FrameLayout;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView bottomNavigationView, View target, int dx, int dy, int[] consumed) {
        if (dy < 0) {
            showBar(bottomNavigationView);
        } else if (dy > 0) {
            hideBar(bottomNavigationView);
        }
    }

    /**
     * Exact equality means a scroll that reports both axes at once is not accepted.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView bottomNavigationView, View directTargetChild, View target, int axes) {
        // only react to vertical scrolling
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
