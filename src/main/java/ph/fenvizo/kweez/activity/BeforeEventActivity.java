/*
 * Shows the countdown to a scheduled event and decides which action the player is offered as the
 * start nears. The first onResume reads the event, call-to-action flags, promos and stored player.
 * It then starts a one-second countdown whose tick redraws the timer and calls updateActionButtons
 * with the whole minutes left; finishPrimary returns RESULT_OK when the countdown ends. Clicks
 * send a JOIN_MULTIPLAYER request through AppController, open subscription or invite flows, or
 * start a purchase. Replies arrive in onMessage on the UI thread, which either moves on to
 * JoinEventActivity or refreshes the player after a billing reply.
 */
package ph.fenvizo.kweez.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.socket.model.SocketEventType;
import app.socket.CountdownCallback;
import app.socket.SocketMessageListener;
import app.core.base.receiver.ConnectivityReceiver;
import app.util.GameCountdownTimer;
import app.util.InviteHelper;
import app.util.KeyNames;
import app.util.NumberFormatUtils;
import app.util.PreferenceStore;
import app.util.ScaleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.application.AppController;
import ph.fenvizo.kweez.dialog.GooglePurchaseDialog;
import ph.fenvizo.kweez.dialog.PopUpDialog;
import ph.fenvizo.kweez.dialog.RedeemDialog;
import ph.fenvizo.kweez.model.CallToAction;
import ph.fenvizo.kweez.model.EventSchedule;
import ph.fenvizo.kweez.model.Player;
import ph.fenvizo.kweez.model.Promo;
import ph.fenvizo.kweez.view.RobotoButton;
import ph.fenvizo.kweez.view.RobotoTextView;

public class BeforeEventActivity extends BaseBillingActivity
        implements CountdownCallback, SocketMessageListener, ConnectivityReceiver.ConnectionListener {

    /**
     * ButterKnife binds these in initData. They must not be private because the generated binding
     * class assigns them directly.
     */
    @BindView(R.id.textview_timer)  RobotoTextView textViewTimer;
    @BindView(R.id.textview_prize)  RobotoTextView textViewPrize;
    @BindView(R.id.layout_banner)   View layoutBanner;
    @BindView(R.id.imageview_banner)            ImageView imageViewBanner;
    @BindView(R.id.button_join)
    RobotoButton buttonJoin;
    @BindView(R.id.button_subscribe)
    RobotoButton      buttonSubscribe;
    @BindView(R.id.button_refer)
    RobotoButton      buttonRefer;
    @BindView(R.id.button_buy)                     RobotoButton      buttonBuy;
    @BindView(R.id.textview_lives)                 RobotoTextView    textViewLives;
    @BindView(R.id.textview_message)               RobotoTextView    textViewMessage;

    /**
     * Comes from the launch intent. It supplies the prize, the remaining time for the countdown
     * and the schedule id sent when joining, and it is forwarded to JoinEventActivity.
     */
    private EventSchedule eventSchedule;
    /**
     * Created in setupView on the first onResume; cancelled in finishPrimary and again in
     * onDestroy.
     */
    private GameCountdownTimer countdown;
    private AppController appController;
    /**
     * Loaded from PreferenceStore in initData and replaced by handlePurchaseResponse, so later
     * ticks judge eligibility on the updated coin count.
     */
    private Player player;
    /**
     * Flags from the launch intent that pick the buttons and message while five or more minutes
     * remain.
     */
    private CallToAction callToAction;

    /**
     * Called on every tick with the whole remaining time in minutes. All four
     * buttons are hidden first, so each call starts from the same state. Under 5 minutes it shows
     * either join or the subscribe/buy pair; otherwise the callToAction flags decide.
     */
    private void updateActionButtons(String timeTilStart) {
        buttonJoin.setVisibility(View.GONE);
        buttonSubscribe.setVisibility(View.GONE);
        buttonRefer.setVisibility(View.GONE);
        buttonBuy.setVisibility(View.GONE);

        // The argument is TimeUnit.toMinutes output from tick, so 4 min 59 s left gives "4" and
        // enters this branch, while 5 min 0 s gives "5" and does not. Unlike the timer's minute
        // field, this value is not taken modulo 60, so 1 h 2 min gives 62.
        if (!TextUtils.isEmpty(timeTilStart) && Integer.valueOf(timeTilStart) < 5) {
            // An unsubscribed player whose coins scale down to zero lives cannot join. Any
            // subscriber, or anyone with at least one scaled life, gets the join button.
            if (!player.isSubscribed() && ScaleUtils.scaleDown(player.getCoins()) == 0) {
                buttonJoin.setVisibility(View.GONE);
                buttonSubscribe.setVisibility(View.VISIBLE);
                buttonBuy.setVisibility(View.VISIBLE);
                textViewMessage.setText(Html.fromHtml("Sorry, you are not qualified to join,  you have to subscribe or purchase life."));
                textViewMessage.setVisibility(View.VISIBLE);
            } else {
                buttonJoin.setVisibility(View.VISIBLE);
                textViewMessage.setVisibility(View.GONE);
            }
            // Only this last-minutes branch makes the banner layout visible; the other branch
            // leaves it as it was.
            layoutBanner.setVisibility(View.VISIBLE);
        } else {
            // The flags are checked in a fixed order, and each match overwrites text. Buttons
            // therefore accumulate but only the last matching message is kept: subscribe plus
            // refer shows both buttons with the referral text. With no flag set, no button is
            // shown and text stays KEY_EMPTY.
            String text = KeyNames.KEY_EMPTY;
            if (callToAction.isSubscribe()) {
                buttonSubscribe.setVisibility(View.VISIBLE);
                text = "Increase your chances of winning by subscribing to the service.<br /><br />Each billed transaction, you’ll get one <b>(1)</b> raffle entry";
            }
            if (callToAction.isReferFriend()) {
                buttonRefer.setVisibility(View.VISIBLE);
                text = "Invite friends to install Kweez and have them subscribe and earn 5 bling for each successful referral.<br /><br /><font color=\"#00ded7\">Every referral is equivalent to 1 raffle entry</font>";
            }
            if (callToAction.isBuyOnDemand()) {
                buttonBuy.setVisibility(View.VISIBLE);
                text = "You have zero life.<br /><br />Buy life to be able to come back to the game.";
            }
            if (callToAction.isSubscribeOrBuyOnDemand()) {
                buttonBuy.setVisibility(View.VISIBLE);
                buttonSubscribe.setVisibility(View.VISIBLE);
                text = "Sorry, you are not qualified to join the Kweez battle.<br /><br />You have to  subscribe or buy life to be able to join.";
            }
            textViewMessage.setText(Html.fromHtml(text));

            // Here the promos decide the message visibility. The message shows when there is at
            // least one promo; otherwise it is INVISIBLE and keeps its layout space.
            if (promos != null && promos.size() > 0) {
                textViewMessage.setVisibility(View.VISIBLE);
            } else {
                textViewMessage.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Promos from the launch intent, possibly null. The first promo supplies the banner, and a
     * non-empty list makes the message visible while five or more minutes remain.
     */
    private ArrayList<Promo> promos;

    /**
     * Runs once, on the first onResume. It binds views after setContentView, registers this
     * activity with AppController and reads the launch extras. Without extras, eventSchedule and
     * callToAction stay null, yet setupView and updateActionButtons rely on them.
     */
    private void initData() {
        ButterKnife.bind(this);
        appController = AppController.getInstance();
        appController.attachActivity(this);
        appController.setNetworkListener(this);
        player = new PreferenceStore(this).getPlayer();
        if (getIntent().getExtras() != null) {
            eventSchedule = getIntent().getParcelableExtra(KeyNames.KEY_EVENT);
            callToAction = getIntent().getParcelableExtra(KeyNames.KEY_CALL_TO_ACTION);
            promos = getIntent().getParcelableArrayListExtra(KeyNames.KEY_PROMOS);
        }
    }

    /**
     * With a non-negative coin count the join request is sent, and its result comes back as a
     * JOIN_MULTIPLAYER message in onMessage. Otherwise a dialog explains why. Its action opens the
     * subscription flow only for unsubscribed players; subscribers get an OK button.
     */
    private void joinMultiplayer() {
        if (player.getCoins() >= 0) {
            HashMap map = new HashMap();
            map.put(KeyNames.KEY_MOBILE_NUMBER, player.getMobileNumber());
            map.put(KeyNames.KEY_SCHEDULE_ID, eventSchedule.get_id());
            appController.sendRequest(SocketEventType.JOIN_MULTIPLAYER, map);
        } else {
            String message, action;
            if (player.isSubscribed()) {
                message = getResources().getString(R.string.msg_topup_token);
                action = getResources().getString(R.string.button_ok);
            } else {
                message = getResources().getString(R.string.msg_subscribe_token);
                action = getResources().getString(R.string.button_subscribe);
            }
            RedeemDialog dialog = new RedeemDialog(this);
            dialog.show();
            dialog.populate(getResources().getString(R.string.text_sorry), message, action);
            dialog.setRedeemListener(new RedeemDialog.RedeemListener() {
                @Override
                public void onRedeem(Dialog dialog) {
                    if (!player.isSubscribed())
                        InviteHelper.openSubscription(BeforeEventActivity.this);
                }
            });
        }
    }

    private void setupView() {
        textViewPrize.setText(NumberFormatUtils.formatWithCommas(Integer.valueOf(eventSchedule.getPrize()))
                + KeyNames.KEY_SPACE + getResources().getString(R.string.text_bling).toLowerCase());

        // Ticks every second until the event starts
        countdown = new GameCountdownTimer(this, Long.valueOf(eventSchedule.getRemainingTime()), 1000);
        // The timer reports back through tick every 1000 ms and through finishPrimary at the end.
        countdown.start();

        info.androidhive.fontawesome.FontDrawable icon = new info.androidhive.fontawesome.FontDrawable(this, R.string.fa_heart_solid, true, false);
        icon.setTextColor(Color.RED);
        icon.setTextSize(getResources().getDimension(R.dimen.headline));
        textViewLives.setBackgroundDrawable(icon);
        // Lives are shown as the scaled-down coin count, the same measure that updateActionButtons
        // tests against zero.
        textViewLives.setText(NumberFormatUtils.formatWithCommas(ScaleUtils.scaleDown(player.getCoins())));

        if (promos != null && promos.size() > 0) {
            // Show a random banner of the first promo
            int size = promos.get(0).getBannerLink().size();
            // The picked element is in 1..size, and the get below subtracts one. With three banner
            // links, nextInt(3) yields 0..2, so element is 1..3 and the loaded index is 0..2. The
            // first promo needs at least one banner link, because nextInt requires a positive
            // bound.
            Random random = new Random();
            int low = 1;
            int high = size;
            int element = random.nextInt(high - low + 1) + low;
            // Glide loads the chosen link with a rounded-corner transform of radius 10 and margin
            // 10, centred inside the view, and caches both the source and the transformed image on
            // disk.
            com.bumptech.glide.Glide.with(this)
                    .load(promos.get(0).getBannerLink().get(element - 1))
                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.RoundedCornersTransformation(10, 10)))
                    .centerInside()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(imageViewBanner);
        }
    }

    /**
     * Handles a GOOGLE_PLAY_BILLING reply. The player object under data is parsed with the app's
     * JSON parser, saved to PreferenceStore and shown as scaled-down lives, while the dialog gets
     * the raw coin count. A reply lacking data or player throws JSONException before anything
     * changes.
     */
    private void handlePurchaseResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject(KeyNames.KEY_DATA);
            JSONObject playerData = data.getJSONObject(KeyNames.KEY_PLAYER);
            player = appController.jsonParser.fromJson(playerData.toString(), Player.class);
            PreferenceStore preferenceStore = new PreferenceStore(this);
            preferenceStore.savePlayer(player);
            textViewLives.setText(NumberFormatUtils.formatWithCommas(ScaleUtils.scaleDown(player.getCoins())));

            GooglePurchaseDialog dialog = new GooglePurchaseDialog(this);
            dialog.show();
            dialog.showTotalBling(player.getCoins());
        } catch (JSONException e) {
        }
    }

    /**
     * Example: 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3,725 % 60 = 5 seconds, each
     * formatted with format_timer and joined by colons. Hours are not wrapped, so a long wait
     * shows the total hours.
     */
    @Override
    public void tick(long timeRemaining) {
        String hour = String.format(getResources().getString(R.string.format_timer),
                TimeUnit.MILLISECONDS.toHours(timeRemaining));

        String minute = String.format(getResources().getString(R.string.format_timer),
                TimeUnit.MILLISECONDS.toMinutes(timeRemaining) % 60);

        String second = String.format(getResources().getString(R.string.format_timer),
                TimeUnit.MILLISECONDS.toSeconds(timeRemaining) % 60);

        textViewTimer.setText(hour.concat(getResources().getString(R.string.punctuation_colon) +
                minute.concat(getResources().getString(R.string.punctuation_colon))
                        .concat(second)));

        updateActionButtons(String.valueOf(TimeUnit.MILLISECONDS.toMinutes(timeRemaining)));
    }

    @Override
    public void finishPrimary() {
        textViewTimer.setText(getResources().getString(R.string.text_time));

        countdown.cancel();
        // The caller receives RESULT_OK through its activity result when the countdown runs out.
        setResult(RESULT_OK);

        finish();
    }

    /**
     * One handler serves all five buttons, dispatched by view id; close behaves like the back key.
     */
    @OnClick({R.id.button_join, R.id.button_close, R.id.button_subscribe, R.id.button_refer, R.id.button_buy})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.button_join: {
                joinMultiplayer();
                break;
            }
            case R.id.button_refer: {
                InviteHelper.inviteFriend(this, player.getNickname());
                break;
            }
            case R.id.button_subscribe: {
                InviteHelper.openSubscription(this);
                break;
            }
            case R.id.button_buy: {
                // launchPurchaseFlow comes from BaseBillingActivity; billing replies are handled
                // by the GOOGLE_PLAY_BILLING branch of onMessage.
                launchPurchaseFlow();
                break;
            }
            case R.id.button_close:
                onBackPressed();
                break;
        }
    }

    /**
     * Only the layout is set here. Data and views are set up in the first onResume, while
     * appController is still null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_before_event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdown.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keep-screen-on is cleared on every resume, so the display may sleep during the
        // countdown.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // appController doubles as a first-run marker: null means initData and setupView have not
        // yet run. Later resumes only re-register this activity with AppController, so it again
        // receives messages and network events.
        if (appController != null) {
            appController.attachActivity(this);
            appController.setNetworkListener(this);
        } else {
            initData();
            setupView();
        }
    }

    @Override
    public void tickSecondary(long timeRemaining) {
    }

    @Override
    public void finishSecondary() {
    }

    @Override
    public void onMessage(final String eventName, final JSONObject data) {
        // Event names are matched case-insensitively against SocketEventType names, and other
        // events are ignored. The work is posted to the UI thread because it touches views and
        // starts activities.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (eventName.equalsIgnoreCase(SocketEventType.JOIN_MULTIPLAYER.name())) {
                    try {
                        boolean status = data.getBoolean(KeyNames.KEY_STATUS);
                        if (status) {
                            // With a true status, an isAllowToJoin key that is present and false
                            // shows a popup instead of joining, and dismissing that popup opens
                            // the subscription flow. If the key is absent or true, the player goes
                            // on to JoinEventActivity. A false status does nothing.
                            if (data.getJSONObject(KeyNames.KEY_DATA).has(KeyNames.KEY_IS_ALLOW_TO_JOIN)
                                    && !data.getJSONObject(KeyNames.KEY_DATA).getBoolean(KeyNames.KEY_IS_ALLOW_TO_JOIN)) {
                                PopUpDialog dialog = new PopUpDialog(BeforeEventActivity.this);
                                dialog.show();
                                dialog.setMessage("You are not yet subscribe to this service.\n\nTo join, you need to subscribe.");
                                dialog.setDismissListener(new PopUpDialog.DismissListener() {
                                    @Override
                                    public void onDismiss(Dialog dialog) {
                                        InviteHelper.openSubscription(BeforeEventActivity.this);
                                    }
                                });
                            } else {
                                String players = data.getJSONObject(KeyNames.KEY_DATA).getString(KeyNames.KEY_NUMBER_OF_USERS);

                                Intent intent = new Intent(BeforeEventActivity.this, JoinEventActivity.class);
                                intent.putExtra(KeyNames.KEY_NUMBER_OF_USERS, players);
                                intent.putExtra(KeyNames.KEY_EVENT, eventSchedule);
                                // CLEAR_TOP with NEW_TASK closes activities above an existing
                                // JoinEventActivity. This screen finishes so that back does not
                                // return to the countdown.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }
                        }
                    } catch (JSONException e) {
                        Log.e("KWEEZ_PH - BeforeEventActivity", e.getLocalizedMessage());
                    }
                } else if (eventName.equalsIgnoreCase(SocketEventType.GOOGLE_PLAY_BILLING.name())) {
                    handlePurchaseResponse(data);
                }
            }
        });
    }

    @Override
    public void onEventFailed(String eventName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String message = getResources().getString(R.string.msg_disconnected);

                PopUpDialog dialog = new PopUpDialog(BeforeEventActivity.this);
                dialog.show();
                dialog.setMessage(message);
                dialog.setDismissListener(new PopUpDialog.DismissListener() {
                    @Override
                    public void onDismiss(Dialog dialog) {
                        dialog.dismiss();
                        appController.releaseHttpClient();
                        startActivity(new Intent(BeforeEventActivity.this, SplashActivity.class).addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                        ));
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void onConnectionChanged(boolean isConnectedToServer) {

    }
}
