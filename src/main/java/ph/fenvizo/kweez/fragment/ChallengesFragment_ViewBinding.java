/*
 * Sets the fragment's recycler, layout and three count views from the inflated root and routes
 * send-invite clicks to onButtonClick. ButterKnife.bind(this, rootView) in onCreateView reaches
 * this, so every id must exist in fragment_challenges or the lookup throws.
 */
package ph.fenvizo.kweez.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class ChallengesFragment_ViewBinding implements Unbinder {
  public ChallengesFragment_ViewBinding(final ChallengesFragment fragment, View source) {
    // The RecyclerView and the three text views are checked by type as well as found, while the
    // three layouts are kept as plain View.
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    fragment.layoutInvite = Utils.findRequiredView(source, R.id.layout_invite, "field 'layoutInvite'");
    fragment.layoutChallenges = Utils.findRequiredView(source, R.id.layout_challenges, "field 'layoutChallenges'");
    fragment.layoutHeader = Utils.findRequiredView(source, R.id.layout_header, "field 'layoutHeader'");
    fragment.textViewWin = Utils.findRequiredViewAsType(source, R.id.textview_win, "field 'textViewWin'", RobotoTextView.class);
    fragment.textViewLose = Utils.findRequiredViewAsType(source, R.id.textview_lose, "field 'textViewLose'", RobotoTextView.class);
    fragment.textViewDraw = Utils.findRequiredViewAsType(source, R.id.textview_draw, "field 'textViewDraw'", RobotoTextView.class);
    Utils.findRequiredView(source, R.id.button_send_invite, "method 'onButtonClick'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            fragment.onButtonClick();
          }
        });
  }


  @Override
  public void unbind() {
  }
}
