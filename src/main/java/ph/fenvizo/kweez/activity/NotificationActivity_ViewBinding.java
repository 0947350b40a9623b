/*
 * Looks up the toolbar and recycler view by id under the given root and assigns them to
 * NotificationActivity's fields; the lookup throws, naming the field, when a view is missing or of
 * another type.
 */
package ph.fenvizo.kweez.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  public NotificationActivity_ViewBinding(NotificationActivity target, View view) {
    target.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'mRecyclerView'",
        RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
