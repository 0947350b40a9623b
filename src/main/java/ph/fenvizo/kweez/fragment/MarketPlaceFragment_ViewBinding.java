/*
 * Binds the market list by id from the inflated layout, failing if it is absent; unbind leaves the
 * field as set.
 */
package ph.fenvizo.kweez.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;

public class MarketPlaceFragment_ViewBinding implements Unbinder {
  public MarketPlaceFragment_ViewBinding(MarketPlaceFragment target, View source) {
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
