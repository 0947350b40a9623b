/*
 * Connects to in-app billing when created and consumes each purchase in a successful update, so
 * the same product can be bought again. onCreate inflates the layout, binds views and calls
 * setupBilling. setupBilling builds a BillingClient with this activity as purchase listener,
 * starts the connection and, once setup reports OK, queries the in-app purchase history. Purchases
 * reach onPurchasesUpdated, which passes each token to consumeAsync with the shared
 * consumeListener.
 */
package ph.fenvizo.kweez.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Arrays;
import java.util.List;

import ph.fenvizo.kweez.R;

public class OnDemandActivity extends AppCompatActivity
    implements PurchasesUpdatedListener {
  /**
   * In-app product ids put into the SKU query built after setup; it holds a single id.
   */
  private static final String[] productIds = {
      "fenvizo_kweez_3"
  };

  private BillingClient billingClient;
  /**
   * Set in setupBilling right after startConnection is called, and shared by every consumeAsync
   * call.
   */
  private ConsumeResponseListener consumeListener;

  private void bindViews() {
    ButterKnife.bind(this);
  }

  private void setupBilling() {
    BillingClient.Builder builder = BillingClient.newBuilder(this);
    // The billing library refuses to build a client unless pending purchases are enabled first.
    builder.enablePendingPurchases();
    builder.setListener(this);
    billingClient = builder.build();

    billingClient.startConnection(new BillingClientStateListener() {
      @Override
      public void onBillingServiceDisconnected() {

      }

      @Override
      public void onBillingSetupFinished(BillingResult responseCode) {
        // Response code 0 is the billing library's OK; with any other setup result the history is
        // never queried.
        if (responseCode.getResponseCode() == 0) {
          List<String> skuList = Arrays.asList(productIds);
          SkuDetailsParams.Builder se = SkuDetailsParams.newBuilder();
          se.setSkusList(skuList);
          se.setType("inapp");
          billingClient.queryPurchaseHistoryAsync("inapp", new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> historyRecords) {
              if (billingResult.getResponseCode() == 0 && historyRecords != null) {
                for (PurchaseHistoryRecord historyRecord : historyRecords) {
                }
              }
            }
          });
        }
      }
    });

    // Listener for consumable purchase.
    consumeListener = new ConsumeResponseListener() {
      @Override
      public void onConsumeResponse(BillingResult billingResult, String outToken) {
        billingResult.getResponseCode();
      }
    };
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_quiz_battle);
    bindViews();
    setupBilling();
  }

  @Override
  public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    // Consumes only on OK (0) with a non-null list. Codes 1 (user cancelled) and 7 (item already
    // owned) fall through without action, and the last branch only reads the code.
    if (billingResult.getResponseCode() == 0 && purchases != null) {
      for (Purchase purchase : purchases) {
        ConsumeParams.Builder parameterBuilder = ConsumeParams.newBuilder();
        parameterBuilder.setPurchaseToken(purchase.getPurchaseToken());
        ConsumeParams flowParams = parameterBuilder.build();
        billingClient.consumeAsync(flowParams, consumeListener);
      }
    } else if (billingResult.getResponseCode() != 1 && billingResult.getResponseCode() != 7) {
      // Other error codes are not handled.
      billingResult.getResponseCode();
    }
  }
}
