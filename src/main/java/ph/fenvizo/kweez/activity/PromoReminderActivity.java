/*
 * Shows a dimmed promo reminder that points the player to actions that earn raffle entries, picked
 * from the CallToAction in the launch intent. It also reports a Google Play purchase that arrives
 * over the socket. The first onResume binds the views, reads the intent, attaches to the
 * AppController singleton and builds the view; later resumes only re-attach, so the shown choices
 * stay fixed for the activity's life. Socket messages are moved onto the UI thread, where a
 * billing event replaces the stored player and opens GooglePurchaseDialog with the new coin total.
 * Any button click ends the activity.
 */
package ph.fenvizo.kweez.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.base.receiver.ConnectivityReceiver;
import app.socket.SocketMessageListener;
import app.socket.model.SocketEventType;
import app.util.InviteHelper;
import app.util.KeyNames;
import app.util.NumberFormatUtils;
import app.util.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.application.AppController;
import ph.fenvizo.kweez.dialog.GooglePurchaseDialog;
import ph.fenvizo.kweez.model.CallToAction;
import ph.fenvizo.kweez.model.Player;
import ph.fenvizo.kweez.view.RobotoTextView;

public class PromoReminderActivity extends BaseBillingActivity implements SocketMessageListener, ConnectivityReceiver.ConnectionListener {

    @BindView(R.id.textview_message) RobotoTextView textViewMessage;
    @BindView(R.id.textview_raffle_entries) RobotoTextView textViewRaffleEntries;
    @BindView(R.id.button_register) RobotoTextView buttonRegister;
    @BindView(R.id.button_refer) RobotoTextView buttonRefer;
    @BindView(R.id.button_subscribe) RobotoTextView buttonSubscribe;
    @BindView(R.id.button_buy) RobotoTextView buttonBuy;
    @BindView(R.id.layout_raffle_entries)
    View layoutRaffleEntries;
    @BindView(R.id.imageview_image)
    ImageView imageViewImage;

    private PreferenceStore playerRepository;
    private Player player;
    private CallToAction callToAction;
    /**
     * Stays null until the first onResume, which uses it to tell whether setup has already run.
     */
    private AppController appController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_reminder);
    }
    @Override
    protected void onResume() {
        super.onResume();

        // On each resume after the first, re-attaching points the controller back at this activity
        // and its network listener.
        if (appController != null) {
            appController.attachActivity(this);
            appController.setNetworkListener(this);
        } else {
            initViews();
            updatePromoView();
        }
    }

    private void initViews() {
        ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            callToAction = getIntent().getParcelableExtra(KeyNames.KEY_CALL_TO_ACTION);
            getIntent().getParcelableArrayListExtra(KeyNames.KEY_PROMOS);
        }
        appController = AppController.getInstance();
        appController.attachActivity(this);
        appController.setNetworkListener(this);

        playerRepository = new PreferenceStore(this);
        player = playerRepository.getPlayer();

        // A dim amount of 0.9 with FLAG_DIM_BEHIND darkens whatever lies behind this window almost
        // completely.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.9f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * All four buttons start hidden and each flag shows its own button again. The checks run in
     * order, and a later match overwrites the image and message of an earlier one: refer plus
     * subscribe shows both buttons but only the subscribe picture and text. If no branch matches,
     * the message stays KEY_EMPTY.
     */
    private void updatePromoView() {
        String messageText = KeyNames.KEY_EMPTY;
        layoutRaffleEntries.setVisibility(View.VISIBLE);
        buttonRegister.setVisibility(View.GONE);
        buttonSubscribe.setVisibility(View.GONE);
        buttonBuy.setVisibility(View.GONE);
        buttonRefer.setVisibility(View.GONE);

        if (callToAction.isReferFriend()) {
            buttonRefer.setVisibility(View.VISIBLE);
            imageViewImage.setImageDrawable(getDrawable(R.drawable.img_refer));
            messageText = "Increase your chances of winning. Invite your friend to join.<br /><br />1 successful referral = 1 raffle entry";
        }

        if (callToAction.isSubscribe()) {
            buttonSubscribe.setVisibility(View.VISIBLE);
            imageViewImage.setImageDrawable(getDrawable(R.drawable.img_subscribe));
            messageText = "Increase your chances of winning, subscribe to the service. For each billed transaction, you get 1 raffle entry.";
        }

        if (callToAction.isBuyOnDemand()) {
            buttonBuy.setVisibility(View.VISIBLE);
        }

        // Only for an unregistered player: with zero raffle entries the screen asks them to
        // subscribe, otherwise to register, replacing anything set above.
        if (callToAction.isRegisterPromo() && !player.isRegistered()) {
            // user not registered
            if (playerRepository.getNumberOfRaffleEntry() == 0) {
                buttonSubscribe.setVisibility(View.VISIBLE);
                imageViewImage.setImageDrawable(getDrawable(R.drawable.img_subscribe));
                messageText = "You still have zero entries. To join the promo, please subscribe to the service.";
            } else {
                buttonRegister.setVisibility(View.VISIBLE);
                imageViewImage.setImageDrawable(getDrawable(R.drawable.img_register_promo));
                messageText = "To qualify for the promo, please register.";
            }
        }

        textViewRaffleEntries.setText(
                NumberFormatUtils.formatWithCommas(playerRepository.getNumberOfRaffleEntry())
        );
        // Parsed as HTML so the <br /> tags in the referral text become line breaks.
        textViewMessage.setText(Html.fromHtml(messageText));
    }

    /**
     * Expects response.data.player. If either key is missing, the JSONException is caught and
     * neither the stored player nor the dialog changes.
     */
    private void handlePurchaseResult(JSONObject response) {
        try {
            JSONObject playerJson = response.getJSONObject(KeyNames.KEY_DATA)
                    .getJSONObject(KeyNames.KEY_PLAYER);
            // The parsed player replaces both the field and the stored copy, so anything that
            // later reads PreferenceStore sees the new balance.
            player = appController.jsonParser.fromJson(playerJson.toString(), Player.class);
            PreferenceStore pref = new PreferenceStore(this);
            pref.savePlayer(player);

            // show results dialog
            GooglePurchaseDialog dialog = new GooglePurchaseDialog(this);
            dialog.show();
            dialog.showTotalBling(player.getCoins());
        } catch (JSONException e) {
        }
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {

    }

    @Override
    public void onMessage(final String eventType, final JSONObject data) {
        // runOnUiThread posts the work to the main thread, where views and dialogs must be
        // touched. The event name is matched against the enum name, ignoring case.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (eventType.equalsIgnoreCase(
                        SocketEventType.GOOGLE_PLAY_BILLING.name())
                ) {
                    handlePurchaseResult(data);
                }
            }
        });
    }

    @Override
    public void onEventFailed(String event) {
        super.onEventFailed(event);
    }

    /**
     * Every branch falls through to finish, so each action closes the reminder; close calls
     * onBackPressed first.
     */
    @OnClick({R.id.button_register, R.id.button_subscribe, R.id.button_buy, R.id.button_refer, R.id.button_close})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.button_close:
                onBackPressed();
                break;
            case R.id.button_buy:
                launchPurchaseFlow();
                break;
            case R.id.button_refer:
                InviteHelper.referFriend(this, player.getNickname()
                );
                break;
            case R.id.button_register:
                InviteHelper.registerPromo(this);
                break;
            case R.id.button_subscribe:
                InviteHelper.subscribe(this);
                break;
        }
        finish();
    }
}
