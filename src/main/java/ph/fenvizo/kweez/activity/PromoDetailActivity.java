/*
 * Pages through the promos passed in the intent and drives a single Next/Join button. onCreate
 * binds views, reads the promo list, gives it to a PromoDetailPagerAdapter tied to a circle
 * indicator, then listens for page changes. Swipes and button taps both end in updateNavButtons,
 * which moves the pager and restyles the button.
 */
package ph.fenvizo.kweez.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.KeyNames;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.adapter.PromoDetailPagerAdapter;
import ph.fenvizo.kweez.model.Promo;
import ph.fenvizo.kweez.view.NoScrollViewPager;
import ph.fenvizo.kweez.view.RobotoButton;

public class PromoDetailActivity extends AppCompatActivity {
  @BindView(R.id.viewpager) NoScrollViewPager mViewPager;
  @BindView(R.id.indicator) CircleIndicator mIndicator;
  @BindView(R.id.button_next) RobotoButton buttonNext;

  private ArrayList<Promo> promos;

  /**
   * promos stays null when the intent has no extras, and is passed to the adapter as it is.
   */
  private void initIntentData() {
    ButterKnife.bind(this);
    if (getIntent().getExtras() != null) {
      promos = getIntent().getParcelableArrayListExtra(KeyNames.KEY_PROMOS);
    }
  }

  private void setupPageListener() {
    mViewPager.setOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

          @Override
          public void onPageScrollStateChanged(int state) {}

          @Override
          public void onPageSelected(int position) {
            updateNavButtons(position);
          }
        });
  }

  private void setupPager() {
    PromoDetailPagerAdapter promoDetailPagerAdapter =
        new PromoDetailPagerAdapter(getSupportFragmentManager(), promos);
    mViewPager.setAdapter(promoDetailPagerAdapter);
    mIndicator.setViewPager(mViewPager);
  }

  /**
   * Page 0 shows the red Join button and every later page the blue Next button; for example,
   * position 1 gives Next. setCurrentItem also runs when the listener passes the page that is
   * already selected.
   */
  private void updateNavButtons(int position) {
    mViewPager.setCurrentItem(position);
    if (mViewPager.getCurrentItem() > 0) {
      buttonNext.setBackground(getResources().getDrawable(R.drawable.btn_blue_redeem));
      buttonNext.setText("Next");
    } else {
      buttonNext.setBackground(getResources().getDrawable(R.drawable.btn_red_promo));
      buttonNext.setText("Join");
    }
  }

  @OnClick({R.id.button_next, R.id.button_close})
  public void onButtonClick(View view) {
    switch (view.getId()) {
      case R.id.button_close:
        finish();
        break;
      case R.id.button_next:
        // On page 3 finish() is called, but the method goes on, so updateNavButtons(4) still runs
        // while the activity closes.
        if (mViewPager.getCurrentItem() == 3) finish();
        updateNavButtons(mViewPager.getCurrentItem() + 1);
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_promo_detail);
    initIntentData();
    setupPager();
    setupPageListener();
  }
}
