/*
 * Wires AnnouncementDialog to its layout: it assigns the RecyclerView field and routes clicks on
 * both the OK and close buttons to onButtonClick. A required view missing from source makes its
 * lookup throw. unbind does nothing, so the field and the listeners stay set.
 */
package ph.fenvizo.kweez.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;

public class AnnouncementDialog_ViewBinding implements Unbinder {
  public AnnouncementDialog_ViewBinding(AnnouncementDialog target, View source) {
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_ok, "method 'onButtonClick'");
    // The debouncing listener drops a repeat click until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_close, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  public void unbind() {
  }
}
