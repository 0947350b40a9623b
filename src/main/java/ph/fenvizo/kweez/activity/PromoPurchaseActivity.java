/*
 * Lets the player choose how many raffle entries to buy for a promo with bling, confirm the
 * choice, and return it to the caller. onCreate binds the views, reads the promo list and product
 * id from the launch intent, and loads the player from PreferenceStore. It then fills the banner
 * pager, the promo period and the balances. The quantity is kept only as the text of
 * textViewQuantity, and every handler parses it back from there. availableBling tracks the balance
 * left after paying for that quantity. The entries and confirm panels take turns being visible;
 * yes returns the product id and quantity as RESULT_OK, while close finishes without setting a
 * result.
 */
package ph.fenvizo.kweez.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.DateUtils;
import app.util.KeyNames;
import app.util.NumberFormatUtils;
import app.util.PreferenceStore;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.adapter.PromoIdPagerAdapter;
import ph.fenvizo.kweez.model.Player;
import ph.fenvizo.kweez.model.Promo;
import ph.fenvizo.kweez.view.NoScrollViewPager;
import ph.fenvizo.kweez.view.RobotoButton;
import ph.fenvizo.kweez.view.RobotoTextView;

public class PromoPurchaseActivity extends AppCompatActivity {

    @BindView(R.id.textview_total_entry) RobotoTextView textViewTotalEntry;
    @BindView(R.id.textview_bling) RobotoTextView textViewBling;
    @BindView(R.id.textview_quantity) RobotoTextView textViewQuantity;
    @BindView(R.id.textview_period) RobotoTextView textViewPeriod;
    @BindView(R.id.textview_message) RobotoTextView textViewMessage;
    @BindView(R.id.button_purchase_entry) RobotoTextView buttonPurchaseEntry;
    @BindView(R.id.button_add) RobotoButton buttonAdd;
    @BindView(R.id.button_minus) RobotoButton buttonMinus;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.indicator)
    CircleIndicator mIndicator;
    @BindView(R.id.layout_entries) View layoutEntries;
    @BindView(R.id.layout_confirm) View layoutConfirm;

    private Player player;
    private ArrayList<Promo> promos;
    private PreferenceStore playerRepository;

    /**
     * availableBling is the balance shown after paying for the current quantity. startingBling is
     * the balance at launch and does not change, so addEntry can recompute the balance from it.
     */
    private int availableBling, startingBling;
    private int productId;

    /**
     * One handler serves all six buttons and is wired by the generated binding. The quantity is
     * read from the text view each time, so that text must hold a plain integer or Integer.valueOf
     * throws NumberFormatException.
     */
    @OnClick({R.id.button_purchase_entry, R.id.button_add, R.id.button_minus, R.id.button_close, R.id.button_yes, R.id.button_no})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.button_add:
                addEntry();
                break;
            case R.id.button_minus:
                removeEntry();
                break;
            case R.id.button_purchase_entry:
                // The purchase button is enabled only when the quantity is above zero, so the
                // quantity here is at least 1. For example, 3 gives "3 raffle entries" and 1 gives
                // "1 raffle entry".
                layoutEntries.setVisibility(View.GONE);
                layoutConfirm.setVisibility(View.VISIBLE);
                int quantity = Integer.valueOf(textViewQuantity.getText().toString().trim());
                String text = "Are you sure you want to purchase <font color=\"#005095\">"
                        + quantity + "</font> raffle "
                        + (quantity > 1 ? "entries" : "entry")
                        + " for this promo?";
                textViewMessage.setText(Html.fromHtml(text));
                break;
            // No returns to the entry panel and keeps the quantity as it was.
            case R.id.button_no:
                layoutEntries.setVisibility(View.VISIBLE);
                layoutConfirm.setVisibility(View.GONE);
                break;
            case R.id.button_yes:
                Intent result = new Intent();
                // This returns the product id received in the launch intent.
                result.putExtra(KeyNames.KEY_PRODUCT_ID, productId);
                result.putExtra(KeyNames.KEY_QUANTITY,
                        Integer.valueOf(textViewQuantity.getText().toString().trim())
                );
                setResult(RESULT_OK, result);
                // falls through to close the screen
            case R.id.button_close:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_purchase);
        initData();
        setupPromo();
        noOp();
    }

    private void initData() {
        ButterKnife.bind(this);

        if (getIntent().getExtras() != null) {
            // Callers must pass KEY_PROMOS, since setupPromo indexes promos without a null check.
            // productId defaults to 0.
            promos = getIntent().getParcelableArrayListExtra(KeyNames.KEY_PROMOS);
            productId = getIntent().getIntExtra(KeyNames.KEY_PRODUCT_ID, 0);
        }

        playerRepository = new PreferenceStore(this);
        player = playerRepository.getPlayer();

        availableBling = player.getCoins();
        startingBling = availableBling;
    }

    private void setupPromo() {
        // Right after inflation the pager's current item is 0, so the first promo supplies the
        // banner link and the period dates.
        PromoIdPagerAdapter adapter = new PromoIdPagerAdapter(
                getSupportFragmentManager(),
                promos.get(mViewPager.getCurrentItem()).getBannerLink()
        );
        mViewPager.setAdapter(adapter);

        // The indicator is attached after setAdapter so it has the adapter's pages to show.
        mIndicator.setViewPager(mViewPager);

        // The period reads as the formatted from date, a space, the text_to string, a space, and
        // the formatted to date.
        textViewPeriod.setText(
                DateUtils.formatDate(promos.get(mViewPager.getCurrentItem()).getFromDate())
                + KeyNames.KEY_SPACE + getResources().getString(R.string.text_to)
                + KeyNames.KEY_SPACE + DateUtils.formatDate(promos.get(mViewPager.getCurrentItem()).getToDate())
        );
        textViewBling.setText(NumberFormatUtils.formatWithCommas(player.getCoins()));
        textViewTotalEntry.setText(
                NumberFormatUtils.formatWithCommas(playerRepository.getNumberOfRaffleEntry())
        );
        layoutEntries.setVisibility(View.VISIBLE);
        layoutConfirm.setVisibility(View.GONE);

        // Uses the layout's starting quantity to decide whether purchase and minus start out
        // enabled.
        updateButtonStates();
    }

    private void noOp() {

    }

    /**
     * Back from the confirm panel returns to the entry panel instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        if (layoutConfirm.getVisibility() == View.VISIBLE) {
            layoutConfirm.setVisibility(View.GONE);
            layoutEntries.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The check uses the remaining balance, but the new balance is recomputed from startingBling.
     * With startingBling 35, three clicks give quantities 1, 2, 3 and balances 25, 15, 5. A fourth
     * click shows the toast because 5 is below 10.
     */
    private void addEntry() {
        // each raffle entry costs 10 bling
        if (availableBling >= 10) {
            int quantity = Integer.valueOf(textViewQuantity.getText().toString());
            quantity += 1;

            availableBling = startingBling - (quantity * 10);
            textViewQuantity.setText(String.valueOf(quantity));
            textViewBling.setText(NumberFormatUtils.formatWithCommas(availableBling));
        } else {
            Toast.makeText(this,
                    "You don't have enough bling to purchase a raffle entry.",
                    Toast.LENGTH_LONG
            ).show();
        }
        // Runs on both branches, so the buttons always follow the current quantity.
        updateButtonStates();
    }

    /**
     * At quantity 0 nothing changes, so the quantity never goes below zero. Each step refunds 10
     * and undoes one addEntry; from quantity 3 and balance 5 it goes to 2 and 15.
     */
    private void removeEntry() {
        if (Integer.valueOf(textViewQuantity.getText().toString()) > 0) {
            int quantity = Integer.valueOf(textViewQuantity.getText().toString());
            quantity -= 1;

            availableBling += 10;
            textViewQuantity.setText(String.valueOf(quantity));
            textViewBling.setText(NumberFormatUtils.formatWithCommas(availableBling));
        }
        updateButtonStates();
    }

    /**
     * Purchase and minus are enabled only when the quantity is above zero. The add button is never
     * disabled here and relies on the balance check in addEntry.
     */
    private void updateButtonStates() {
        boolean enabled = Integer.valueOf(textViewQuantity.getText().toString()) > 0;
        buttonPurchaseEntry.setEnabled(enabled);
        buttonMinus.setEnabled(enabled);
    }
}
