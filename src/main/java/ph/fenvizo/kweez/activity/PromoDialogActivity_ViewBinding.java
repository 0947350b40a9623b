/*
 * Finds the pager, indicator, period text and register button under the given root and assigns
 * them to PromoDialogActivity's fields. Clicks on register, details and close go to onButtonClick.
 * A missing view or wrong type throws with the quoted description.
 */
package ph.fenvizo.kweez.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.relex.circleindicator.CircleIndicator;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.NoScrollViewPager;
import ph.fenvizo.kweez.view.RobotoTextView;

public class PromoDialogActivity_ViewBinding implements Unbinder {
  public PromoDialogActivity_ViewBinding(final PromoDialogActivity target, View view) {
    target.mViewPager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(view, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    target.textViewPeriod = Utils.findRequiredViewAsType(view, R.id.textview_period, "field 'textViewPeriod'",
        RobotoTextView.class);
    View view2;
    // register_now is both a field and a click target, so the view found once is cast for the
    // field and then given the listener.
    view2 = Utils.findRequiredView(view, R.id.button_register_now, "field 'buttonRegisterNow' and method 'onButtonClick'");
    target.buttonRegisterNow = Utils.castView(view2, R.id.button_register_now, "field 'buttonRegisterNow'", RobotoTextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    // Details and close have no fields. Each gets its own debouncing listener, which ignores
    // further clicks until the current frame is done, and all of them end in the same
    // onButtonClick switch.
    view2 = Utils.findRequiredView(view, R.id.button_details, "method 'onButtonClick'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.button_close, "method 'onButtonClick'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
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
