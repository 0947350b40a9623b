/*
 * Fills a topic holder's thumbnail image and title text fields from its row. Each lookup throws,
 * naming the quoted field, if the id is missing or has the wrong view type.
 */
package ph.fenvizo.kweez.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class TopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TopicAdapter$ViewHolder_ViewBinding(TopicAdapter.ViewHolder target, View source) {
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RobotoTextView.class);
  }

  @Override
  public void unbind() {
  }
}
