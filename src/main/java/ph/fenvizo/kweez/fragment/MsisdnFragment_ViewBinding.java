/*
 * Binds the number field and both panels by id, and attaches a debouncing click listener to
 * button_ok that calls onButtonClick. No field holds the button itself; only its listener refers
 * back to the fragment. Each lookup fails if its view is absent, and unbind leaves everything as
 * set.
 */
package ph.fenvizo.kweez.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoEditText;

public class MsisdnFragment_ViewBinding implements Unbinder {
  public MsisdnFragment_ViewBinding(final MsisdnFragment target, View source) {
    target.editTextMsisdn = Utils.findRequiredViewAsType(source, R.id.edittext_msisdn, "field 'editTextMsisdn'", RobotoEditText.class);
    target.layoutTop = Utils.findRequiredView(source, R.id.layout_top, "field 'layoutTop'");
    target.layoutBottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    View view;
    // The description names only the method, since no field receives this view.
    view = Utils.findRequiredView(source, R.id.button_ok, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
