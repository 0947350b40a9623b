/*
 * Binds DatePickerDialog's date picker and both of its buttons, and routes OK and cancel clicks to
 * onButtonClick. Each button needs one lookup for both its field and its click listener, and
 * castView checks that the view is a RobotoButton. unbind is empty, so nothing is released.
 */
package ph.fenvizo.kweez.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.chenglei.widget.datepicker.DatePicker;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoButton;

public class DatePickerDialog_ViewBinding implements Unbinder {
  public DatePickerDialog_ViewBinding(final DatePickerDialog target, View source) {
    target.mDatePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'mDatePicker'", DatePicker.class);
    View view;
    // The lookup throws if button_ok is missing from source.
    view = Utils.findRequiredView(source, R.id.button_ok, "field 'buttonOk' and method 'onButtonClick'");
    target.buttonOk = Utils.castView(view, R.id.button_ok, "field 'buttonOk'", RobotoButton.class);
    // Debouncing drops a repeat click until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'buttonCancel' and method 'onButtonClick'");
    target.buttonCancel = Utils.castView(view, R.id.button_cancel, "field 'buttonCancel'", RobotoButton.class);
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
