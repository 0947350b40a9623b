/*
 * Wires a LivesDialog to its layout by looking up the lives text, the donut progress and the timer
 * text under source and storing them in the dialog's fields. It then routes clicks on the yes and
 * cancel buttons to the dialog's onButtonClick(View). Each lookup throws if the id is missing or
 * the view has the wrong type, and the quoted string names the field in that error.
 */
package ph.fenvizo.kweez.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class LivesDialog_ViewBinding implements Unbinder {
  public LivesDialog_ViewBinding(final LivesDialog target, View source) {
    target.textViewLives = Utils.findRequiredViewAsType(source, R.id.textview_lives, "field 'textViewLives'", RobotoTextView.class);
    target.donutProgress = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'donutProgress'", DonutProgress.class);
    target.textViewTimer = Utils.findRequiredViewAsType(source, R.id.textview_timer, "field 'textViewTimer'", RobotoTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_yes, "method 'onButtonClick'");
    // Both buttons share one handler, so onButtonClick tells them apart by the clicked view's id.
    // The debouncing listener drops further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onButtonClick'");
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
