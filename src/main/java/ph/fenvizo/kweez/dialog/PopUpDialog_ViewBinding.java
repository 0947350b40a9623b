/*
 * Connects a PopUpDialog to its inflated layout by finding the message text view and pointing both
 * the OK and close buttons at onButtonClick(View), which branches on the view id. Each button gets
 * its own debouncing listener, which drops repeat clicks until the current one is handled. A
 * missing or mistyped view throws.
 */
package ph.fenvizo.kweez.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class PopUpDialog_ViewBinding implements Unbinder {
  public PopUpDialog_ViewBinding(final PopUpDialog target, View source) {
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textview_message, "field 'textViewMessage'", RobotoTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_ok, "method 'onButtonClick'");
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
