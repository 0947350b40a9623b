/*
 * Fills a HomeFragment's four typed views and eventView from the given root, then routes eventView
 * taps to the subclass's onButtonClick with the tapped view. A missing id or wrong view type makes
 * the lookup throw.
 */
package ph.fenvizo.kweez.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment_ViewBinding(final HomeFragment fragment, View source) {
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    fragment.textViewDateTime = Utils.findRequiredViewAsType(source, R.id.textview_datetime, "field 'textViewDateTime'", RobotoTextView.class);
    fragment.textViewPrize = Utils.findRequiredViewAsType(source, R.id.textview_prize, "field 'textViewPrize'", RobotoTextView.class);
    fragment.textViewJoinBattle = Utils.findRequiredViewAsType(source, R.id.textview_join_battle, "field 'textViewJoinBattle'", RobotoTextView.class);
    // One lookup serves both the field and the click method, so the listener is set on the stored
    // field instead of searching again.
    fragment.eventView = Utils.findRequiredView(source, R.id.event_view, "field 'eventView' and method 'onButtonClick'");
    fragment.eventView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onButtonClick(v);
      }
    });
  }


  @Override
  public void unbind() {
  }
}
