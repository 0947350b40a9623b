/*
 * Binds the raffle dialog's image and message fields and routes clicks on both the positive and
 * negative buttons to onButtonClick, which runs the subclass's implementation. Lookups throw when
 * an id is missing from source, and unbind clears nothing.
 */
package ph.fenvizo.kweez.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class ConfirmRaffleDialog_ViewBinding implements Unbinder {
  /**
   * target is final so that the anonymous listeners below can capture it.
   */
  public ConfirmRaffleDialog_ViewBinding(final ConfirmRaffleDialog target, View source) {
    target.imageViewImage = Utils.findRequiredViewAsType(source, R.id.imageview_image, "field 'imageViewImage'", ImageView.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textview_message, "field 'textViewMessage'", RobotoTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_positive, "method 'onButtonClick'");
    // Debouncing drops a repeat click until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_negative, "method 'onButtonClick'");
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
