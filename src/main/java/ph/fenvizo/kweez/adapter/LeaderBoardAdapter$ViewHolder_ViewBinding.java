/*
 * Fills a leaderboard ViewHolder's name, points and rank fields from its row. Each lookup must
 * find a RobotoTextView, or it throws with the quoted field name.
 */
package ph.fenvizo.kweez.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class LeaderBoardAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LeaderBoardAdapter$ViewHolder_ViewBinding(LeaderBoardAdapter.ViewHolder target,
      View source) {
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", RobotoTextView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", RobotoTextView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", RobotoTextView.class);
  }

  @Override
  public void unbind() {
  }
}
