/*
 * Binds the leaderboard list and header by id from the inflated layout; each lookup fails if its
 * view is absent, and unbind leaves both fields as set.
 */
package ph.fenvizo.kweez.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;

public class LeaderboardFragment_ViewBinding implements Unbinder {
  public LeaderboardFragment_ViewBinding(LeaderboardFragment target, View source) {
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutHeader = Utils.findRequiredView(source, R.id.layout_header, "field 'layoutHeader'");
  }

  @Override
  public void unbind() {
  }
}
