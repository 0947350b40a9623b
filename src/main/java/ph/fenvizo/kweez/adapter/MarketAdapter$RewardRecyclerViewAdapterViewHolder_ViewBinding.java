/*
 * Fills a market item holder's description and tokens fields from its row. Each lookup throws,
 * naming the quoted field, if the id is missing or is not a RobotoTextView.
 */
package ph.fenvizo.kweez.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class MarketAdapter$RewardRecyclerViewAdapterViewHolder_ViewBinding implements Unbinder {
  public MarketAdapter$RewardRecyclerViewAdapterViewHolder_ViewBinding(MarketAdapter.RewardRecyclerViewAdapterViewHolder target,
      View source) {
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", RobotoTextView.class);
    target.tokens = Utils.findRequiredViewAsType(source, R.id.tokens, "field 'tokens'", RobotoTextView.class);
  }

  @Override
  public void unbind() {
  }
}
