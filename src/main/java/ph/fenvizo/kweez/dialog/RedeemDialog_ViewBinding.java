/*
 * Connects a RedeemDialog to its inflated layout by storing the title, message, redeem button,
 * container and icon views in its fields. It sends debounced redeem and close clicks to
 * onButtonClick(View). A view missing from source, or of the wrong type, makes the constructor
 * throw, naming the field or method in the message.
 */
package ph.fenvizo.kweez.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoButton;
import ph.fenvizo.kweez.view.RobotoTextView;

public class RedeemDialog_ViewBinding implements Unbinder {
  public RedeemDialog_ViewBinding(final RedeemDialog target, View source) {
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textViewTitle'", RobotoTextView.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textview_message, "field 'textViewMessage'", RobotoTextView.class);
    View view;
    // The redeem button serves as both a field and a click source, so it is looked up once, cast
    // to RobotoButton for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.button_redeem, "field 'buttonRedeem' and method 'onButtonClick'");
    target.buttonRedeem = Utils.castView(view, R.id.button_redeem, "field 'buttonRedeem'", RobotoButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.layoutDialog = Utils.findRequiredView(source, R.id.layout_dialog, "field 'layoutDialog'");
    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.imageview_icon, "field 'imageViewIcon'", ImageView.class);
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
