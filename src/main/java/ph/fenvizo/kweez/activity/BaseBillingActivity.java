/*
 * Connects a Google Play Billing client when the activity is created, then sells the in-app
 * products in SKU_IDS through launchPurchaseFlow. Purchase results come back to
 * onPurchasesUpdated, which consumes each purchase and reports it to the server as a
 * GOOGLE_PLAY_BILLING socket request through AppController. onCreate must run first, because it
 * fills skuList and builds billingClient, which the other methods use. On every resume the
 * activity subscribes to SERVER socket events with itself as the listener, so subclasses that
 * override onMessage and onEventFailed receive those responses.
 */
package ph.fenvizo.kweez.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import app.socket.SocketMessageListener;
import app.socket.model.SocketEventType;
import app.util.PreferenceStore;

import ph.fenvizo.kweez.application.AppController;

public class BaseBillingActivity extends AppCompatActivity implements SocketMessageListener, PurchasesUpdatedListener {

    /**
     * Product IDs offered for purchase; onCreate wraps them into skuList, which launchPurchaseFlow
     * queries.
     */
    private static final String[] SKU_IDS = new String[]{"fenvizo_kweez_3"};
    /**
     * Holds this same object, so the onResume subscription calls whichever onMessage and
     * onEventFailed a subclass overrides.
     */
    private SocketMessageListener listener;
    private AppController appController;
    /**
     * Built in initBillingClient and null before onCreate, so launchPurchaseFlow and
     * onPurchasesUpdated rely on onCreate having run.
     */
    private BillingClient billingClient;
    /**
     * Passed to every consumeAsync call in onPurchasesUpdated, so each consumption result is
     * handled by this one shared callback.
     */
    private ConsumeResponseListener consumeListener;
    private List<String> skuList;

    /**
     * Registers this activity as the PurchasesUpdatedListener, so every purchase result reaches
     * onPurchasesUpdated, then connects to the billing service asynchronously. consumeListener is
     * assigned right after startConnection returns, without waiting for the setup callback.
     */
    private void initBillingClient() {
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.enablePendingPurchases();
        builder.setListener(this);
        billingClient = builder.build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Response code 0 is BillingResponseCode.OK; on any other code no history query is
                // made.
                if (billingResult.getResponseCode() == 0) {
                    // billing service setup successful
                    SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
                    builder.setSkusList(skuList);
                    builder.setType(BillingClient.SkuType.INAPP);
                    billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, new PurchaseHistoryResponseListener() {
                        @Override
                        public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecords) {
                            if (billingResult.getResponseCode() == 0 && purchaseHistoryRecords != null) {
                                for (PurchaseHistoryRecord purchaseHistoryRecord : purchaseHistoryRecords) {
                                }
                            }
                        }
                    });
                }
            }
        });

        consumeListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String outToken) {
                billingResult.getResponseCode();
            }
        };
    }

    /**
     * Asks Play for the details of every ID in skuList, then starts one purchase UI for each
     * SkuDetails returned. With the single ID in SKU_IDS, one flow is launched. The outcome does
     * not come back here but later in onPurchasesUpdated.
     */
    public void launchPurchaseFlow() {
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList);
        builder.setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(builder.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // A failed query can deliver a null list, so both the code and the list are
                // checked before looping.
                if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
                        flowParamsBuilder.setSkuDetails(skuDetails);
                        BillingFlowParams flowParams = flowParamsBuilder.build();
                        // Must run on this activity because the Play purchase screen is launched
                        // from it.
                        BillingResult responseCode = billingClient.launchBillingFlow(BaseBillingActivity.this, flowParams);
                        responseCode.getResponseCode();
                    }
                }
            }
        });
    }

    @Override
    public void onMessage(String eventType, JSONObject response) {

    }

    @Override
    public void onEventFailed(String message) {

    }

    /**
     * On OK with a non-null list, consumes every purchase so the same product can be bought again,
     * then sends one GOOGLE_PLAY_BILLING request. That request carries the first purchase's order
     * ID as referenceCode, the stored player's ID and the value 15 under "bling". User
     * cancellations and already-owned results fall through to neither branch's work.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                ConsumeParams.Builder builder = ConsumeParams.newBuilder();
                builder.setPurchaseToken(purchase.getPurchaseToken());
                ConsumeParams consumeParams = builder.build();
                // Consumption is asynchronous; the server request below is sent without waiting
                // for consumeListener to be called.
                billingClient.consumeAsync(consumeParams, consumeListener);
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("referenceCode", purchases.get(0).getOrderId());
            // Reads the player saved in preferences, which SplashActivity stores after a
            // successful JOIN.
            params.put("playerId", new PreferenceStore(this).getPlayer().get_id());
            params.put("bling", 15);
            appController.sendRequest(SocketEventType.GOOGLE_PLAY_BILLING, params);
        } else if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED
                && billingResult.getResponseCode() != BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            billingResult.getResponseCode();
        }
    }

    /**
     * Fields are set before initBillingClient so that skuList is ready before any purchase flow
     * can be launched.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appController = AppController.getInstance();
        listener = this;
        skuList = Arrays.asList(SKU_IDS);
        initBillingClient();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-subscribes on every resume, so SERVER responses are routed to this activity's, or a
        // subclass's, onMessage while it is in the foreground.
        if (appController != null) {
            appController.remoteService.subscribe(SocketEventType.SERVER, null, listener);
        }
    }
}
