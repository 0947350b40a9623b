/*
 * Connects a RaffleEntriesDialog to its inflated layout by filling the message text, raffle image
 * and raffle-count text fields. It then attaches debounced click listeners that forward refer and
 * close clicks to onButtonClick(View). A lookup throws if the view is absent or not of the
 * declared type, and the quoted string names the field or method for that error.
 */
package ph.fenvizo.kweez.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class RaffleEntriesDialog_ViewBinding implements Unbinder {
  public RaffleEntriesDialog_ViewBinding(final RaffleEntriesDialog target, View source) {
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textview_message, "field 'textViewMessage'", RobotoTextView.class);
    target.imageViewRaffleEntries = Utils.findRequiredViewAsType(source, R.id.imageview_raffle_entries, "field 'imageViewRaffleEntries'", ImageView.class);
    target.textViewRaffleEntries = Utils.findRequiredViewAsType(source, R.id.textview_raffle_entries, "field 'textViewRaffleEntries'", RobotoTextView.class);
    View view;
    // The view variable is reused for each button, since it is needed only long enough to attach
    // its listener.
    view = Utils.findRequiredView(source, R.id.button_refer, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_close, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    throw new UnsupportedOperationException();
  }
}
