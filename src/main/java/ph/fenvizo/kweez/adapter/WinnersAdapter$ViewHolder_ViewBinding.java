/*
 * Fills a winners holder's name and prize fields from its row, throwing with the quoted field name
 * if either id is missing or is not a RobotoTextView.
 */
package ph.fenvizo.kweez.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class WinnersAdapter$ViewHolder_ViewBinding implements Unbinder {
  public WinnersAdapter$ViewHolder_ViewBinding(WinnersAdapter.ViewHolder target, View source) {
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", RobotoTextView.class);
    target.prize = Utils.findRequiredViewAsType(source, R.id.prize, "field 'prize'", RobotoTextView.class);
  }

  @Override
  public void unbind() {
  }
}
