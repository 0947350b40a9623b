/*
 * Finds the view pager, indicator and next button under the given root and assigns them to
 * PromoDetailActivity's fields. Clicks on the next and close buttons go to onButtonClick. A
 * missing view makes the lookup throw with the quoted description.
 */
package ph.fenvizo.kweez.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.relex.circleindicator.CircleIndicator;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.NoScrollViewPager;
import ph.fenvizo.kweez.view.RobotoButton;

public class PromoDetailActivity_ViewBinding implements Unbinder {
  public PromoDetailActivity_ViewBinding(final PromoDetailActivity target, View view) {
    target.mViewPager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(view, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    View view2;
    view2 = Utils.findRequiredView(view, R.id.button_next, "field 'buttonNext' and method 'onButtonClick'");
    target.buttonNext = Utils.castView(view2, R.id.button_next, "field 'buttonNext'", RobotoButton.class);
    // ButterKnife's debouncing listener ignores further clicks until the current frame is done, so
    // a fast double tap moves only one page.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    // The close button is needed only for its click, so it gets no field.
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
