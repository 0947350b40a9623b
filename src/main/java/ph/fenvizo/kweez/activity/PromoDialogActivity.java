/*
 * Shows a dimmed, dialog-style banner for the first promo in the intent, with its date range and
 * buttons to view details, register or close. onCreate inflates the layout. setupWindow binds
 * views, reads the promo list and dims the background. populateBanner then fills the pager, the
 * period text and the register button. Every button click ends the activity, and onDestroy sets
 * the promo flag in PreferenceStore to true.
 */
package ph.fenvizo.kweez.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.DateUtils;
import app.util.InviteHelper;
import app.util.KeyNames;
import app.util.PreferenceStore;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.adapter.PromoIdPagerAdapter;
import ph.fenvizo.kweez.model.Player;
import ph.fenvizo.kweez.model.Promo;
import ph.fenvizo.kweez.view.NoScrollViewPager;
import ph.fenvizo.kweez.view.RobotoTextView;

public class PromoDialogActivity extends AppCompatActivity {
  @BindView(R.id.viewpager)
  NoScrollViewPager mViewPager;
  @BindView(R.id.indicator)
  CircleIndicator mIndicator;
  @BindView(R.id.textview_period)
  RobotoTextView textViewPeriod;
  @BindView(R.id.button_register_now)
  RobotoTextView buttonRegisterNow;

  private ArrayList<Promo> promos;

  private void setupWindow() {
    ButterKnife.bind(this);
    if (getIntent().getExtras() != null)
      promos = getIntent().getParcelableArrayListExtra(KeyNames.KEY_PROMOS);

    // A dimAmount of 0.7 darkens what lies behind to 70 percent; FLAG_DIM_BEHIND makes the window
    // apply it.
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.dimAmount = 0.7f;
    getWindow().setAttributes(lp);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
  }

  private void onViewsReady() {

  }

  /**
   * Runs before the pager has an adapter, so getCurrentItem() is 0 and every read here uses
   * promos.get(0). Its banner link feeds the pager, and its dates give text such as formatted
   * from-date, space, the text_to string, space, formatted to-date.
   */
  private void populateBanner() {
    PromoIdPagerAdapter promoIdPagerAdapter =
        new PromoIdPagerAdapter(getSupportFragmentManager(), promos.get(mViewPager.getCurrentItem()).getBannerLink());
    mViewPager.setAdapter(promoIdPagerAdapter);
    mIndicator.setViewPager(mViewPager);
    textViewPeriod.setText(
        DateUtils.formatDate(promos.get(mViewPager.getCurrentItem()).getFromDate())
            + KeyNames.KEY_SPACE
            + getResources().getString(R.string.text_to)
            + KeyNames.KEY_SPACE
            + DateUtils.formatDate(promos.get(mViewPager.getCurrentItem()).getToDate()));

    Player player = new PreferenceStore(this).getPlayer();
    // Hidden for registered players, shown otherwise.
    buttonRegisterNow.setVisibility(player.isRegistered() ? View.GONE : View.VISIBLE);
  }

  @OnClick({R.id.button_register_now, R.id.button_details, R.id.button_close})
  public void onButtonClick(View view) {
    switch (view.getId()) {
      case R.id.button_details:
        startActivity(
            new Intent(this, PromoDetailActivity.class)
                .putExtra(KeyNames.KEY_PROMOS, promos)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        break;
      case R.id.button_register_now:
        InviteHelper.openRegistration(this);
        break;
    }
    // Reached for every button, so close needs no case of its own, and details or register also
    // close this dialog.
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_promo_dialog);
    setupWindow();
    populateBanner();
    onViewsReady();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    new PreferenceStore(this).setPromo(true);
  }
}
