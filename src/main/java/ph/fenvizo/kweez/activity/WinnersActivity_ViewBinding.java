/*
 * Connects WinnersActivity's list, prize label and empty-state view to its fields by ID, and
 * routes back-button clicks to the activity's handler. A missing required ID fails with the
 * description text given alongside it.
 */
package ph.fenvizo.kweez.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class WinnersActivity_ViewBinding implements Unbinder {

    public WinnersActivity_ViewBinding(final WinnersActivity target, View source) {
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.textViewPrize = Utils.findRequiredViewAsType(source, R.id.textview_prize, "field 'textViewPrize'", RobotoTextView.class);
        target.layoutNoWinners = Utils.findRequiredView(source, R.id.layout_no_winners, "field 'layoutNoWinners'");
        // The back button is not stored in a field; it only gets a debounced click listener that
        // calls onButtonClick with no arguments.
        Utils.findRequiredView(source, R.id.button_back, "method 'onButtonClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
