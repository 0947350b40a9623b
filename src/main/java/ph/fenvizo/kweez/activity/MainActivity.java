/*
 * Runs the app's main screen. It holds four bottom-navigation tabs, sends socket requests when its
 * fragments ask for data, and routes the server's replies to handlers. Those handlers update the
 * coin and lives views, session storage, the local tables and the fragment callbacks, and they
 * open the game, promo and event screens. Requests go out through AppController.sendRequest, and
 * replies come back by event name in onMessage, which runs each handler on the UI thread. The
 * handlers share the player, session, promos, call-to-action and eventSchedule fields. The first
 * onResume must set up services before views and tabs, and each fragment must register its
 * callback through a setter before its reply arrives.
 */
package ph.fenvizo.kweez.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import app.socket.model.InvitationStatus;
import app.socket.model.SocketEventType;
import app.database.AppDatabase;
import app.database.DatabaseHelper;
import app.database.table.ProductTable;
import app.database.table.TopicTable;
import app.core.base.receiver.ConnectivityReceiver;
import app.socket.SocketMessageListener;
import app.util.DateUtils;
import app.util.InviteHelper;
import app.util.KeyNames;
import app.util.MaintenanceUtils;
import app.util.NumberFormatUtils;
import app.util.PreferenceStore;
import app.util.ScaleUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.application.AppController;
import ph.fenvizo.kweez.dialog.AnnouncementDialog;
import ph.fenvizo.kweez.dialog.GooglePurchaseDialog;
import ph.fenvizo.kweez.dialog.PopUpDialog;
import ph.fenvizo.kweez.dialog.RaffleEntriesDialog;
import ph.fenvizo.kweez.dialog.RedeemConfirmDialog;
import ph.fenvizo.kweez.dialog.RedeemDialog;
import ph.fenvizo.kweez.dialog.ReferralDialog;
import ph.fenvizo.kweez.dialog.SearchOpponentDialog;
import ph.fenvizo.kweez.fragment.ChallengesFragment;
import ph.fenvizo.kweez.fragment.HomeFragment;
import ph.fenvizo.kweez.fragment.HomeNewFragment;
import ph.fenvizo.kweez.fragment.LeaderboardFragment;
import ph.fenvizo.kweez.fragment.MarketPlaceFragment;
import ph.fenvizo.kweez.model.Announcement;
import ph.fenvizo.kweez.model.Answer;
import ph.fenvizo.kweez.model.BattleCount;
import ph.fenvizo.kweez.model.CallToAction;
import ph.fenvizo.kweez.model.Data;
import ph.fenvizo.kweez.model.EventSchedule;
import ph.fenvizo.kweez.model.Market;
import ph.fenvizo.kweez.model.Notification;
import ph.fenvizo.kweez.model.Player;
import ph.fenvizo.kweez.model.Product;
import ph.fenvizo.kweez.model.Promo;
import ph.fenvizo.kweez.model.Topic;
import ph.fenvizo.kweez.view.BottomNavigationBehavior;
import ph.fenvizo.kweez.view.RobotoTextView;

public class MainActivity
        extends BaseBillingActivity
        implements SocketMessageListener, ConnectivityReceiver.ConnectionListener, HomeFragment.HomeListener,
        MarketPlaceFragment.MarketPlaceListener, LeaderboardFragment.LeaderboardListener,
        ChallengesFragment.ChallengeListener, HomeNewFragment.HomeActionListener {
    /**
     * Request code for QuickPlayResultActivity; its result sends a new INVITE_CHALLENGE for the
     * returned topic and opponent in onActivityResult.
     */
    private static final int REQUEST_CODE_PLAY = 101;
    /**
     * Request code for PromoPurchaseActivity; its result sends a PURCHASE with the returned
     * product and quantity in onActivityResult.
     */
    private static final int REQUEST_CODE_VOUCHER = 102;
    /**
     * ButterKnife fills these views in initServices, which first runs during the first onResume,
     * so they are null before that point.
     */
    @BindView(R.id.parent)
    View parent;

    @BindView(R.id.imageview_menu)
    ImageView imageViewMenu;
    @BindView(R.id.textview_coins)
    RobotoTextView textViewCoins;
    @BindView(R.id.textview_lives)
    RobotoTextView textViewLives;
    @BindView(R.id.textview_nickname)
    RobotoTextView textViewNickname;
    @BindView(R.id.textview_referral_code)
    RobotoTextView textViewReferralCode;
    @BindView(R.id.textview_raffle_entries)
    RobotoTextView textViewRaffleEntries;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView mBottomNavigation;
    @BindView(R.id.video_view)
    VideoView videoView;

    /**
     * Stays null until the first onResume runs initServices, and onResume uses that null as its
     * sign that full setup has not happened yet.
     */
    private AppController appController;
    private PreferenceStore session;
    private Player player;
    /**
     * Set by setupUserViews when the launch intent carries an accepted challenge;
     * setupBottomNavigation then opens menu index 3 instead of index 0.
     */
    private boolean startOnLastTab;
    /**
     * Starts at 0, and generated resource ids are non-zero, so the first selectTab call always
     * creates a fragment.
     */
    private int selectedMenuItemId;

    /**
     * Filled only by handlePromos. It is passed as an extra to the promo and event screens and
     * decides whether the raffle-entries view shows; it stays null until a PROMOS reply is parsed.
     */
    private ArrayList<Promo> promos;
    /**
     * promoCallToAction comes from the launch intent, while eventCallToAction is replaced on every
     * EVENT_SCHEDULE reply that includes schedules.
     */
    private CallToAction promoCallToAction;
    private CallToAction eventCallToAction;
    /**
     * The first schedule from the latest EVENT_SCHEDULE reply; onBattleClicked passes it on as is,
     * including null when no schedule has arrived yet.
     */
    private EventSchedule eventSchedule;
    /**
     * Each callback is set by a fragment through a setter and receives parsed reply data; only the
     * topic and market callbacks are checked for null before use.
     */
    private TopicCallback topicListener;
    private MarketCallback marketListener;
    private EventScheduleCallback eventListener;
    private LeaderboardCallback leaderboardListener;
    private NotificationCallback notificationListener;

    /**
     * If this dialog is still showing when an INVITE_CHALLENGE reply arrives, it is dismissed
     * after the game screen starts.
     */
    private SearchOpponentDialog searchOpponentDialog;

    /**
     * Only inflates the layout; view binding, services and tab setup wait for onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * The first resume does full setup. Later resumes only attach this activity to AppController
     * again and refresh the coin count from the stored player. The welcome video URI and its
     * prepared listener are set again on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Repeats the attach and network-listener registration that initServices did the first
        // time, so this activity is registered again whenever it comes back to the front.
        if (appController != null) {
            appController.attachActivity(this);
            appController.setNetworkListener(this);

            player = session.getPlayer();
            textViewCoins.setText(NumberFormatUtils.formatWithCommas(player.getCoins()));
        } else {
            // The order is required: initServices binds the views and loads session and player for
            // setupUserViews, and setupUserViews sets startOnLastTab, which setupBottomNavigation
            // reads.
            initServices();

            setupUserViews();

            initLayoutExtras();

            setupBottomNavigation();
        }

        // Builds an android.resource URI from the package name and raw resource id, so the video
        // plays from the APK and not from a file or the network.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video_welcome);
        videoView.setVideoURI(uri);
        videoView.setVisibility(View.VISIBLE);

        // Looping and start are set in the prepared callback because the MediaPlayer only becomes
        // available once the video has been prepared.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                mp.start();
            }
        });

        // session is non-null after either branch above, so the coin text is always refreshed from
        // the stored player here, on first setup as well.
        if (session != null) {
            player = session.getPlayer();
            textViewCoins.setText(NumberFormatUtils.formatWithCommas(player.getCoins()));
        }
    }

    /**
     * One click handler for the bound buttons. Billing starts the purchase flow inherited from
     * BaseBillingActivity, and the raffle-entries view opens a dialog with the stored entry count
     * and a refer action that shares the player's nickname.
     */
    @OnClick({R.id.button_google_billing, R.id.textview_raffle_entries, R.id.imageview_menu})
    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.button_google_billing: {
                launchPurchaseFlow();
                break;
            }

            case R.id.textview_raffle_entries: {
                // The dialog is only created when the activity is not finishing, because a dialog
                // needs a live activity window to show in.
                if (!isFinishing()) {
                    RaffleEntriesDialog raffleEntriesDialog = new RaffleEntriesDialog(this);
                    raffleEntriesDialog.show();

                    raffleEntriesDialog.setRaffleEntries(session.getNumberOfRaffleEntry());
                    raffleEntriesDialog.setReferListener(new RaffleEntriesDialog.ReferListener() {
                        @Override
                        public void onRefer(Dialog dialog) {
                            InviteHelper.shareInvite(MainActivity.this, player.getNickname());
                        }
                    });
                }

                break;
            }
        }
    }

    /**
     * Only RESULT_OK results are handled, and a missing extra reads as 0. Both branches send a
     * socket request whose reply comes back through onMessage.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_PLAY) {
                // A result from the quiz-result screen asks the server for a new challenge on the
                // same topic against the same opponent; the reply goes to handleInviteChallenge.
                int topicId = data.getIntExtra(KeyNames.KEY_TOPIC_ID, 0);
                int opponentId = data.getIntExtra(KeyNames.KEY_OPPONENT_ID, 0);

                HashMap<String, Object> body = new HashMap<String, Object>();
                body.put(KeyNames.KEY_TOPIC_ID, topicId);
                body.put(KeyNames.KEY_OPPONENT_ID, opponentId);
                appController.sendRequest(SocketEventType.INVITE_CHALLENGE, body);
            }

            if (requestCode == REQUEST_CODE_VOUCHER) {
                // A voucher result carries a quantity, unlike the dialog redeem path in
                // onProductSelected; handlePurchase handles the reply.
                int qty = data.getIntExtra(KeyNames.KEY_QUANTITY, 0);
                int prodId = data.getIntExtra(KeyNames.KEY_PRODUCT_ID, 0);

                HashMap<String, Object> body = new HashMap<String, Object>();
                body.put(KeyNames.KEY_PRODUCT_ID, prodId);
                body.put(KeyNames.KEY_PLAYER_ID, player.get_id());
                body.put(KeyNames.KEY_QUANTITY, qty);
                appController.sendRequest(SocketEventType.PURCHASE, body);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass call runs first, then the HTTP client held by AppController is released.
        super.onBackPressed();

        appController.releaseHttpClient();
    }

    /**
     * Asks for this player's notifications; handleNotifications parses the reply and passes it to
     * notificationListener.
     */
    @Override
    public void onRefresh() {
        HashMap<String, Object> body = new HashMap<>();
        body.put(KeyNames.KEY_PLAYER_ID, player.get_id());
        appController.sendRequest(SocketEventType.NOTIFICATIONS, body);
    }

    /**
     * First-time setup. Views are bound first, then the AppController singleton is attached,
     * session and player are loaded, and the database helper is set up. The database helper must
     * be ready before ProductTable and TopicTable are used in the reply handlers.
     */
    private void initServices() {
        ButterKnife.bind(this);

        appController = AppController.getInstance();
        appController.attachActivity(this);
        appController.setNetworkListener(this);

        // PreferenceStore is built on the application context and not on this activity.
        session = new PreferenceStore(appController.getApplicationContext());
        player = session.getPlayer();

        DatabaseHelper.init(this, new AppDatabase());

        initNoop();

        // Clears every notification this app has posted, each time first-time setup runs.
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    private void initNoop() {
    }

    /**
     * Fills the header from the stored player and handles the launch intent. Coins and lives both
     * come from the coin count: lives show ScaleUtils.scaleDown of coins. An empty referral code
     * shows as "---".
     */
    private void setupUserViews() {
        textViewNickname.setText(player.getNickname());
        textViewReferralCode.setText(TextUtils.isEmpty(player.getReferralCode()) ? "---" : player.getReferralCode());
        textViewCoins.setText(NumberFormatUtils.formatWithCommas(player.getCoins()));
        textViewLives.setText(NumberFormatUtils.formatWithCommas(ScaleUtils.scaleDown(player.getCoins())));

        // Draws a FontAwesome ticket glyph as the background of the raffle-entries view, 24 in
        // size and light blue.
        info.androidhive.fontawesome.FontDrawable raffleIcon = new info.androidhive.fontawesome.FontDrawable(this, R.string.fa_ticket_alt_solid, true, false);
        raffleIcon.setTextColor(getResources().getColor(R.color.light_blue));
        raffleIcon.setTextSize(24.0F);

        textViewRaffleEntries.setBackgroundDrawable(raffleIcon);

        // The cast requires the navigation view's parent to be a CoordinatorLayout; the attached
        // behavior is what moves the bar in that layout.
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) mBottomNavigation.getLayoutParams();

        layoutParams.setBehavior(new BottomNavigationBehavior());

        // A challenge intent has priority over a call-to-action intent. KEY_STATUS must be present
        // whenever KEY_IS_CHALLENGE is true, because equalsIgnoreCase is called on it.
        if (getIntent().getExtras() != null) {
            if (getIntent().getBooleanExtra(KeyNames.KEY_IS_CHALLENGE, false)) {
                int challengeId = getIntent().getIntExtra(KeyNames.KEY_CHALLENGE_ID, 0);
                int quizId = getIntent().getIntExtra(KeyNames.KEY_QUIZ_ID, 0); // quiz id not challenge doc id

                if (getIntent().getStringExtra(KeyNames.KEY_STATUS).equalsIgnoreCase(InvitationStatus.ACCEPTED.name())) {
                    // An already-accepted challenge only opens the challenges tab. Any other
                    // status sends ACCEPT_CHALLENGE, and handleAcceptChallenge starts the game
                    // from the reply.
                    startOnLastTab = true;
                } else {
                    HashMap<String, Object> body = new HashMap<>();
                    body.put(KeyNames.KEY_CHALLENGE_ID, challengeId);
                    body.put(KeyNames.KEY_QUIZ_ID, quizId);
                    appController.sendRequest(SocketEventType.ACCEPT_CHALLENGE, body);
                }
            } else if (getIntent().getParcelableExtra(KeyNames.KEY_CALL_TO_ACTION) != null) {
                // The reminder screen receives whatever promos currently holds; during first setup
                // no PROMOS reply has been handled yet.
                promoCallToAction = getIntent().getParcelableExtra(KeyNames.KEY_CALL_TO_ACTION);

                if (promoCallToAction != null) {
                    startActivity(
                            new Intent(this, PromoReminderActivity.class)
                                    .putExtra(KeyNames.KEY_PROMOS, promos)
                                    .putExtra(KeyNames.KEY_CALL_TO_ACTION, promoCallToAction)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            }
        }
    }

    private void initLayoutExtras() {
    }

    /**
     * Opens the initial tab before the listener is attached, so that first selection goes directly
     * through selectTab.
     */
    private void setupBottomNavigation() {
        if (mBottomNavigation != null) {
            MenuItem item = mBottomNavigation.getMenu().getItem(startOnLastTab ? 3 : 0);
            selectTab(item);

            mBottomNavigation.setOnNavigationItemSelectedListener(
                    new BottomNavigationView.OnNavigationItemSelectedListener() {
                        @Override
                        public boolean onNavigationItemSelected(MenuItem item) {
                            selectTab(item);

                            // Returning false tells the view not to mark the item itself;
                            // selectTab already calls setChecked on it.
                            return false;
                        }
                    });
        }
    }

    /**
     * Switching tabs always builds a fresh fragment, so a tab's earlier state is not kept. Tapping
     * the tab that is already selected skips creation: for example, a second tap on Home finds its
     * id equal to selectedMenuItemId and leaves the current fragment in place.
     */
    protected void selectTab(MenuItem item) {
        item.setChecked(true);

        if (item.getItemId() != selectedMenuItemId) {
            Fragment fragment;
            switch (item.getItemId()) {
                case R.id.action_leaderboard:
                    fragment = new LeaderboardFragment();
                    showFragment(fragment);
                    break;
                case R.id.action_marketplace:
                    fragment = new MarketPlaceFragment();
                    showFragment(fragment);
                    break;
                case R.id.action_home:
                    fragment = new HomeNewFragment();
                    showFragment(fragment);
                    break;
                case R.id.action_challenges:
                    fragment = new ChallengesFragment();
                    showFragment(fragment);
                    break;
            }
        }

        selectedMenuItemId = item.getItemId();
    }

    /**
     * Replaces whatever is in fragment_container with the given fragment. A null fragment,
     * fragment manager or transaction makes this a no-op.
     */
    protected void showFragment(Fragment fragment) {
        if (fragment == null) return;

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            if (transaction != null) {
                transaction.replace(R.id.fragment_container, fragment);
                transaction.commit();
            }
        }
    }

    /**
     * Checks run in this order, and each check that fails ends the method: connectivity, then a
     * pending redeem, then coin balance, then raffle or subscription status. For example, a
     * 500-point product with 300 coins stops at the balance dialog. That dialog says top up when
     * subscribed and subscribe when not, and its button opens subscription only for
     * non-subscribers.
     */
    @Override
    public void onProductSelected(final Product product) {
        if (!ConnectivityReceiver.isConnected()) {
            return;
        }

        // While the session marks a redeem as in progress, no new one can start; only the
        // processing message is shown.
        if (session.isRedeem()) {
            PopUpDialog pendingRedeemDialog = new PopUpDialog(this);
            pendingRedeemDialog.show();
            pendingRedeemDialog.setMessage(getResources().getString(R.string.msg_being_processed));

            return;
        }

        // checking coins balance
        if (product.getPoints() > player.getCoins()) {
            boolean isSubscribed = player.isSubscribed();
            String message = isSubscribed ? getResources().getString(R.string.msg_topup_token) : getResources().getString(R.string.msg_subscribe_token);
            String ok = isSubscribed ? getResources().getString(R.string.button_ok) : getResources().getString(R.string.button_subscribe);

            RedeemDialog insufficientCoinsDialog = new RedeemDialog(this);
            insufficientCoinsDialog.show();
            insufficientCoinsDialog.populate(getResources().getString(R.string.text_sorry), message, ok);
            insufficientCoinsDialog.setRedeemListener(new RedeemDialog.RedeemListener() {
                @Override
                public void onRedeem(Dialog dialog) {
                    if (!player.isSubscribed()) {
                        InviteHelper.openSubscription(MainActivity.this);
                    }
                }
            });
            return;
        }

        // check if subscribed
        if (product.isRaffle() || (player.isSubscribed() && player.isBilled())) {
            // Raffle products skip the subscription and billing check and go to
            // PromoPurchaseActivity for a result. Other products need the player to be both
            // subscribed and billed.
            if (product.isRaffle()) {
                startActivityForResult(
                        new Intent(MainActivity.this, PromoPurchaseActivity.class)
                                .putExtra(KeyNames.KEY_PROMOS, promos)
                                .putExtra(KeyNames.KEY_PRODUCT_ID, product.get_id())
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), REQUEST_CODE_VOUCHER);
            } else { // proceed with redeem
                // Two dialogs stand between the tap and the request. The first shows the product
                // name and description; the second shows the product name and the player's mobile
                // number. Only confirming the second sends PURCHASE, without a quantity.
                RedeemDialog confirmRedeemDialog = new RedeemDialog(MainActivity.this);
                confirmRedeemDialog.show();
                confirmRedeemDialog.populate(product.getName(), product.getDescription(), getResources().getString(R.string.button_redeem));
                confirmRedeemDialog.setRedeemListener(new RedeemDialog.RedeemListener() {
                    @Override
                    public void onRedeem(Dialog redeemDialog) {
                        RedeemConfirmDialog redeemConfirmDialog = new RedeemConfirmDialog(MainActivity.this);
                        redeemConfirmDialog.show();
                        redeemConfirmDialog.showConfirmation(product.getName(), player.getMobileNumber());
                        redeemConfirmDialog.setConfirmListener(new RedeemConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(Dialog confirmDialog) {
                                HashMap<String, Object> body = new HashMap<String, Object>();
                                body.put(KeyNames.KEY_PRODUCT_ID, product.get_id());
                                body.put(KeyNames.KEY_PLAYER_ID, player.get_id());
                                appController.sendRequest(SocketEventType.PURCHASE, body);
                            }
                        });
                    }
                });
            }
        } else {
            RedeemDialog notSubscribedDialog = new RedeemDialog(this);
            notSubscribedDialog.show();
            // Reached by non-raffle products when the player is unsubscribed, or subscribed but
            // not billed. The first case asks the player to subscribe, the second to top up, and
            // only the first opens subscription on tap.
            String message = !player.isSubscribed() ? getResources().getString(R.string.msg_subscribe_redeem) : getResources().getString(R.string.msg_topup_redeem);
            String ok = !player.isSubscribed() ? getResources().getString(R.string.button_subscribe) : getResources().getString(R.string.button_ok);
            notSubscribedDialog.populate(getResources().getString(R.string.text_sorry), message, ok);
            notSubscribedDialog.setRedeemListener(new RedeemDialog.RedeemListener() {
                @Override
                public void onRedeem(Dialog dialog) {
                    if (!player.isSubscribed()) {
                        InviteHelper.openSubscription(MainActivity.this);
                    }
                }
            });
        }
    }

    /**
     * Sends an empty-body EVENT_SCHEDULE request; handleEventSchedule gives the reply to
     * eventListener.
     */
    @Override
    public void onFragmentStarted() {
        appController.sendRequest(SocketEventType.EVENT_SCHEDULE, new HashMap<>());
    }

    /**
     * Opens the pre-event screen with the latest stored schedule, promos and event call-to-action;
     * any of these may still be null if their replies have not arrived.
     */
    @Override
    public void onBattleClicked() {
        startActivity(
                new Intent(this, BeforeEventActivity.class)
                        .putExtra(KeyNames.KEY_EVENT_SCHEDULE, eventSchedule)
                        .putExtra(KeyNames.KEY_PROMOS, promos)
                        .putExtra(KeyNames.KEY_CALL_TO_ACTION, eventCallToAction)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * The same empty body is used for both requests. The ANNOUNCEMENTS reply starts the chain in
     * handleAnnouncements that ends with the referral check and the PROMOS request.
     */
    @Override
    public void onNoTopics() {
        HashMap<String, Object> body = new HashMap<String, Object>();
        appController.sendRequest(SocketEventType.TOPICS, body);
        appController.sendRequest(SocketEventType.ANNOUNCEMENTS, body);
    }

    @Override
    public void onMarketEmpty() {
        HashMap<String, Object> body = new HashMap<String, Object>();
        appController.sendRequest(SocketEventType.MARKETPLACE, body);
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
    }

    /**
     * The action type is itself the socket event that is sent. Every action carries the
     * notification id as the challenge id and its quiz id, and QUIZ_RESULT also adds the player's
     * mobile number.
     */
    @Override
    public void onNotificationAction(int position, Notification notification, SocketEventType actionType) {
        HashMap<String, Object> body = new HashMap<String, Object>();
        body.put(KeyNames.KEY_CHALLENGE_ID, notification.get_id());
        body.put(KeyNames.KEY_QUIZ_ID, notification.getQuizId());

        switch (actionType) {
            case QUIZ_RESULT:
                body.put(KeyNames.KEY_MOBILE_NUMBER, player.getMobileNumber());
                break;
            case DECLINE_CHALLENGE:
                // The declined row is removed through the listener before the request goes out, so
                // the list changes without waiting for the server.
                notificationListener.onChallengeDeclined(position);
                break;
            default:
                break;
        }

        appController.sendRequest(actionType, body);
    }

    /**
     * Socket replies are dispatched by comparing the event name, ignoring case, with
     * SocketEventType names. runOnUiThread is needed because the handlers change views and open
     * dialogs and activities. Unmatched event names do nothing.
     */
    @Override
    public void onMessage(final String event, final JSONObject data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event.equalsIgnoreCase(SocketEventType.WELCOME.name())) {

                } else if (event.equalsIgnoreCase(SocketEventType.JOIN.name())) {

                } else if (event.equalsIgnoreCase(SocketEventType.TOPICS.name())) {
                    handleTopics(data);
                } else if (event.equalsIgnoreCase(SocketEventType.MARKETPLACE.name())) {
                    handleMarketplace(data);
                } else if (event.equalsIgnoreCase(SocketEventType.LEADERBOARD.name())) {
                    handleLeaderboard(data);
                } else if (event.equalsIgnoreCase(SocketEventType.INVITE_CHALLENGE.name())) {
                    handleInviteChallenge(data);
                } else if (event.equalsIgnoreCase(SocketEventType.EVENT_SCHEDULE.name())) {
                    handleEventSchedule(data);
                } else if (event.equalsIgnoreCase(SocketEventType.PURCHASE.name())) {
                    handlePurchase(data);
                } else if (event.equalsIgnoreCase(SocketEventType.ACCEPT_CHALLENGE.name())) {
                    handleAcceptChallenge(data);
                } else if (event.equalsIgnoreCase(SocketEventType.REFERRAL.name())) {
                    handleReferral(data);
                } else if (event.equalsIgnoreCase(SocketEventType.NOTIFICATIONS.name())) {
                    handleNotifications(data);
                } else if (event.equalsIgnoreCase(SocketEventType.QUIZ_RESULT.name())) {
                    handleQuizResult(data);
                } else if (event.equalsIgnoreCase(SocketEventType.ANNOUNCEMENTS.name())) {
                    handleAnnouncements(data);
                } else if (event.equalsIgnoreCase(SocketEventType.SERVER.name())) {
                    // A SERVER event only shows the maintenance dialog when MaintenanceUtils finds
                    // maintenance mode in its data.
                    if (MaintenanceUtils.isMaintenanceMode(data)) {
                        MaintenanceUtils.showMaintenanceDialog(MainActivity.this);
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.GOOGLE_PLAY_BILLING.name())) {
                    handleGooglePlayBilling(data);
                } else if (event.equalsIgnoreCase(SocketEventType.PROMOS.name())) {
                    handlePromos(data);
                }
            }
        });
    }

    /**
     * Any failed event, whatever its name, releases the HTTP client and restarts from
     * SplashActivity, clearing activities above it. Nothing happens if this activity is already
     * finishing.
     */
    @Override
    public void onEventFailed(String event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    appController.releaseHttpClient();
                    startActivity(new Intent(MainActivity.this, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }
            }
        });
    }

    /**
     * Sends an empty-body LEADERBOARD request; handleLeaderboard gives the reply to
     * leaderboardListener.
     */
    @Override
    public void onLeaderboardHidden() {
        HashMap<String, Object> body = new HashMap<String, Object>();
        appController.sendRequest(SocketEventType.LEADERBOARD, body);
    }

    /**
     * Each setter keeps one listener for its kind, and a later call replaces the earlier one.
     */
    public void setNotificationListener(NotificationCallback listener) {
        this.notificationListener = listener;
    }

    public void setEventListener(EventScheduleCallback listener) {
        this.eventListener = listener;
    }

    public void setLeaderboardListener(LeaderboardCallback listener) {
        this.leaderboardListener = listener;
    }

    public void setMarketListener(MarketCallback listener) {
        this.marketListener = listener;
    }

    /**
     * Reads data.promos into a typed list with a Gson TypeToken. A non-empty list opens the promo
     * dialog screen. An empty list opens the reminder only when a call-to-action came with the
     * launch intent. The raffle-entries view is updated in both cases; if a key is missing, the
     * JSONException stops the method before promos changes.
     */
    private void handlePromos(final JSONObject payload) {
        try {
            JSONObject body = payload.getJSONObject(KeyNames.KEY_DATA);

            promos = appController.jsonParser.fromJson(body.getJSONArray(KeyNames.KEY_PROMOS).toString(), new TypeToken<ArrayList<Promo>>() {
            }.getType());

            if (promos != null && promos.size() > 0) {
                startActivity(
                        new Intent(this, PromoDialogActivity.class)
                                .putExtra(KeyNames.KEY_PROMOS, promos)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else if (promos != null && promoCallToAction != null) {
                startActivity(
                        new Intent(this, PromoReminderActivity.class)
                                .putExtra(KeyNames.KEY_PROMOS, promos)
                                .putExtra(KeyNames.KEY_CALL_TO_ACTION, promoCallToAction)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }

            updatePromoVisibility();
        } catch (JSONException ex) { }
    }

    /**
     * The referral dialog appears only when neither the session nor the player has a referral. The
     * session flag is set as soon as the dialog shows, so cancelling it still stops it from coming
     * back. Submit and cancel both end with a PROMOS request, so promos always follow the referral
     * step.
     */
    private void checkReferralThenPromos() {
        if (!session.isHasReferral() && !player.isHasReferral()) {
            ReferralDialog referralDialog = new ReferralDialog(MainActivity.this);
            referralDialog.show();
            referralDialog.setSubmitListener(new ReferralDialog.SubmitListener() {
                @Override
                public void onSubmit(Dialog dialog, String referralCode) {
                    dialog.dismiss();

                    HashMap<String, Object> body = new HashMap<String, Object>();
                    body.put(KeyNames.KEY_REFERRAL_CODE, referralCode);
                    body.put(KeyNames.KEY_PLAYER_ID, player.get_id());
                    appController.sendRequest(SocketEventType.REFERRAL, body);
                    // REFERRAL is sent before PROMOS, so the referral request goes out ahead of
                    // the promo request.
                    appController.sendRequest(SocketEventType.PROMOS, null);
                }
            });
            referralDialog.setCancelListener(new ReferralDialog.CancelListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                    appController.sendRequest(SocketEventType.PROMOS, null);
                }
            });
            session.setHasReferral(true);
        } else {
            appController.sendRequest(SocketEventType.PROMOS, null);
        }
    }

    /**
     * Shows announcements at most once per day by server time. For example, an empty stored time,
     * or a stored time one day before serverTime (daysBetween greater than 0), allows the dialog;
     * the same day falls through to a PROMOS request only. The dialog also needs the tutorial flag
     * that handleTopics sets, and with no announcements the referral check runs instead.
     */
    private void handleAnnouncements(final JSONObject payload) {
        try {
            payload.getString(KeyNames.KEY_MESSAGE);
            final String serverTime = payload.getString(KeyNames.KEY_SERVER_TIME);

            final ArrayList<Announcement> announcements = AppController.getInstance().jsonParser.fromJson(payload.getJSONArray(KeyNames.KEY_DATA).toString(), new TypeToken<ArrayList<Announcement>>() {
            }.getType());
            if (announcements.size() > 0) {
                if ((TextUtils.isEmpty(session.getAnnouncementTime()) && announcements.size() > 0) ||
                        DateUtils.daysBetween(session.getAnnouncementTime(), serverTime) > 0) {
                    if (session.isTutorial()) {
                        // This Handler binds to the current thread's looper, which is the main
                        // thread here because onMessage posts handlers with runOnUiThread. The
                        // dialog appears 500 ms later.
                        Handler handler = new Handler();
                        handler.postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        AnnouncementDialog announcementDialog = new AnnouncementDialog(MainActivity.this);
                                        announcementDialog.show();
                                        announcementDialog.showAnnouncements(announcements);
                                        announcementDialog.setDismissListener(new AnnouncementDialog.AnnouncementDismissListener() {
                                            @Override
                                            public void onDismiss(Dialog dialog) {
                                                // Saving serverTime only when the dialog is
                                                // dismissed means announcements that were never
                                                // closed can show again on the next reply.
                                                session.setAnnouncementTime(serverTime);
                                                session.setPromo(false);

                                                checkReferralThenPromos();
                                            }
                                        });
                                    }
                                }, 500);
                    } else {
                        // skip announcements and referral, only check for promos

                        appController.sendRequest(SocketEventType.PROMOS, null);
                    }
                } else {
                    // announcements already shown, only check for promos

                    appController.sendRequest(SocketEventType.PROMOS, null);
                }
            } else {
                // no announcements, now check for referral and promos

                checkReferralThenPromos();
            }
        } catch (JSONException ex) { }
    }

    /**
     * On success, opens the result screen for a result with REQUEST_CODE_PLAY, so its answer comes
     * back to onActivityResult as a rematch request.
     */
    private void handleQuizResult(final JSONObject payload) {
        try {
            boolean success = payload.getBoolean(KeyNames.KEY_STATUS);

            if (success) {
                JSONObject body = payload.getJSONObject(KeyNames.KEY_DATA);

                String status = body.getString(KeyNames.KEY_STATUS);
                String topicName = body.getString(KeyNames.KEY_TOPIC);
                int topicId = body.getInt(KeyNames.KEY_TOPIC_ID);
                Answer player1Answer = appController.jsonParser.fromJson(body.getJSONObject(KeyNames.KEY_PLAYER_ONE).toString(), Answer.class);
                Answer player2Answer = appController.jsonParser.fromJson(body.getJSONObject(KeyNames.KEY_PLAYER_TWO).toString(), Answer.class);

                Intent intent = new Intent(this, QuickPlayResultActivity.class);
                intent.putExtra(KeyNames.KEY_TOPIC, topicName);
                intent.putExtra(KeyNames.KEY_TOPIC_ID, topicId);
                intent.putExtra(KeyNames.KEY_STATUS, status);
                intent.putExtra(KeyNames.KEY_PLAYER_ONE, player1Answer);
                intent.putExtra(KeyNames.KEY_PLAYER_TWO, player2Answer);
                startActivityForResult(intent, REQUEST_CODE_PLAY);
            }
        } catch (JSONException ex) { }
    }

    /**
     * Replaces the whole local player with the one in the reply and adds, not sets, the new raffle
     * entries. For example, 3 stored plus 2 added leaves 5. The coin and lives views and the
     * purchase dialog then show the new coin total.
     */
    private void handleGooglePlayBilling(final JSONObject payload) {
        try {
            JSONObject body = payload.getJSONObject(KeyNames.KEY_DATA);

            JSONObject playerJson = body.getJSONObject(KeyNames.KEY_PLAYER);
            player = appController.jsonParser.fromJson(playerJson.toString(), Player.class);

            session.savePlayer(player);
            session.setNumberOfRaffleEntry(session.getNumberOfRaffleEntry() + payload.getJSONObject(KeyNames.KEY_DATA).getInt(KeyNames.KEY_ADDED_RAFFLE_ENTRIES));

            textViewCoins.setText(NumberFormatUtils.formatWithCommas(player.getCoins()));
            textViewLives.setText(NumberFormatUtils.formatWithCommas(ScaleUtils.scaleDown(player.getCoins())));

            GooglePurchaseDialog googlePurchaseDialog = new GooglePurchaseDialog(MainActivity.this);
            googlePurchaseDialog.show();
            googlePurchaseDialog.showTotalBling(player.getCoins());
        } catch (JSONException ex) { }
    }

    /**
     * On success, starts QuickPlayActivity with both players, the topic, the quiz id and the
     * question count from the reply, then closes the opponent-search dialog if it is still open on
     * a live activity.
     */
    private void handleInviteChallenge(final JSONObject payload) {
        try {
            boolean success = payload.getBoolean(KeyNames.KEY_STATUS);

            if (success) {
                JSONObject body = payload.getJSONObject(KeyNames.KEY_DATA);

                Player player1 = appController.jsonParser.fromJson(body.getJSONObject(KeyNames.KEY_PLAYER_ONE).toString(), Player.class);
                Player player2 = appController.jsonParser.fromJson(body.getJSONObject(KeyNames.KEY_PLAYER_TWO).toString(), Player.class);

                Topic topic = appController.jsonParser.fromJson(body.getJSONObject(KeyNames.KEY_TOPIC).toString(), Topic.class);

                int quizId = body.getInt(KeyNames.KEY_ID);
                int numberOfQuestions = body.getInt(KeyNames.KEY_NUMBER_OF_QUESTION);
                body.getString(KeyNames.KEY_STATUS);

                Intent playIntent = new Intent(this, QuickPlayActivity.class);
                playIntent.putExtra(KeyNames.KEY_PLAYER_ONE, player1);
                playIntent.putExtra(KeyNames.KEY_PLAYER_TWO, player2);
                playIntent.putExtra(KeyNames.KEY_NUMBER_OF_QUESTION, numberOfQuestions);
                playIntent.putExtra(KeyNames.KEY_QUIZ_ID, quizId);
                playIntent.putExtra(KeyNames.KEY_TOPIC, topic);
                startActivity(playIntent);

                if (searchOpponentDialog != null && searchOpponentDialog.isShowing() && !isFinishing()) {
                    searchOpponentDialog.dismiss();
                }
            }
        } catch (JSONException ex) { }
    }

    /**
     * Reads everything from data.challenge. The question count is fixed at 7 instead of being
     * taken from the reply, unlike handleInviteChallenge.
     */
    private void handleAcceptChallenge(final JSONObject payload) {
        try {
            boolean success = payload.getBoolean(KeyNames.KEY_STATUS);

            if (success) {
                JSONObject body = payload.getJSONObject(KeyNames.KEY_DATA);

                int quizId = body.getJSONObject(KeyNames.KEY_CHALLENGE).getInt(KeyNames.KEY_ID);

                Player player1 = appController.jsonParser.fromJson(body.getJSONObject(KeyNames.KEY_CHALLENGE).getJSONObject(KeyNames.KEY_PLAYER_ONE).toString(), Player.class);
                Player player2 = appController.jsonParser.fromJson(body.getJSONObject(KeyNames.KEY_CHALLENGE).getJSONObject(KeyNames.KEY_PLAYER_TWO).toString(), Player.class);
                Topic topic = appController.jsonParser.fromJson(body.getJSONObject(KeyNames.KEY_CHALLENGE).getJSONObject(KeyNames.KEY_TOPIC).toString(), Topic.class);
                int numberOfQuestions = 7;

                Intent playIntent = new Intent(this, QuickPlayActivity.class);
                playIntent.putExtra(KeyNames.KEY_PLAYER_ONE, player1);
                playIntent.putExtra(KeyNames.KEY_PLAYER_TWO, player2);
                playIntent.putExtra(KeyNames.KEY_NUMBER_OF_QUESTION, numberOfQuestions);
                playIntent.putExtra(KeyNames.KEY_QUIZ_ID, quizId);
                playIntent.putExtra(KeyNames.KEY_TOPIC, topic);
                startActivity(playIntent);
            }
        } catch (JSONException ex) { }
    }

    /**
     * When data has event schedules, the first one is stored and passed to eventListener, and the
     * method returns early so the null notification below is skipped. With no schedules key, or an
     * empty list, eventListener gets null. eventListener must be set before this reply arrives.
     */
    private void handleEventSchedule(final JSONObject payload) {
        try {
            boolean success = payload.getBoolean(KeyNames.KEY_STATUS);

            if (success) {
                JSONObject body = payload.getJSONObject(KeyNames.KEY_DATA);

                if (body.has(KeyNames.KEY_EVENT_SCHEDULES)) {
                    long serverTime = payload.getLong(KeyNames.KEY_SERVER_TIME);

                    eventCallToAction = appController.jsonParser.fromJson(body.getJSONObject(KeyNames.KEY_CALL_TO_ACTION).toString(), CallToAction.class);

                    ArrayList<EventSchedule> schedules = appController.jsonParser.fromJson(body.getJSONArray(KeyNames.KEY_EVENT_SCHEDULES).toString(), new TypeToken<ArrayList<EventSchedule>>() {
                    }.getType());
                    if (schedules != null && schedules.size() > 0) {
                        final EventSchedule schedule = schedules.get(0);
                        eventSchedule = schedule;

                        eventListener.onEventScheduled(schedule, player);

                        // open the event screen once when the event starts within five minutes
                        if ((Long.valueOf(schedule.getEventDate()) - serverTime) < (5 * 60 * 1000) && !Long.valueOf(schedule.getEventDate()).equals(Long.valueOf(session.getEventDate()))) {
                            // Opens the pre-event screen once per event. For example, an event 3
                            // minutes ahead gives 180000 ms, which is under 300000, and if that
                            // date differs from the stored one the screen opens. Storing the date
                            // afterwards blocks the same event from reopening it. Events already
                            // past give a negative difference, so they also qualify until
                            // recorded.
                            startActivity(
                                    new Intent(this, BeforeEventActivity.class)
                                            .putExtra(KeyNames.KEY_EVENT_SCHEDULE, schedule)
                                            .putExtra(KeyNames.KEY_PROMOS, promos)
                                            .putExtra(KeyNames.KEY_CALL_TO_ACTION, eventCallToAction)
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));

                            session.setEventDate(schedule.getEventDate());
                        }

                        return;
                    }
                }

                eventListener.onEventScheduled(null, player);
            }
        } catch (JSONException ex) {

        }
    }

    /**
     * The server message toast appears first, so it shows even when later keys are missing. Only
     * the coin count is copied from the returned player, and raffle entries are set, not added,
     * when the reply includes them. This differs from handleGooglePlayBilling.
     */
    private void handlePurchase(final JSONObject payload) {
        try {
            Toast.makeText(this, payload.getString(KeyNames.KEY_MESSAGE), Toast.LENGTH_SHORT).show();

            JSONObject body = payload.getJSONObject(KeyNames.KEY_DATA);

            Player updatedUser = appController.jsonParser.fromJson(body.getJSONObject(KeyNames.KEY_PLAYER).toString(), Player.class);

            player.setCoins(updatedUser.getCoins());
            session.savePlayer(player);

            if (body.has(KeyNames.KEY_RAFFLE_ENTRIES)) {
                session.setNumberOfRaffleEntry(body.getInt(KeyNames.KEY_RAFFLE_ENTRIES));
            }

            textViewCoins.setText(NumberFormatUtils.formatWithCommas(player.getCoins()));
            textViewLives.setText(NumberFormatUtils.formatWithCommas(ScaleUtils.scaleDown(player.getCoins())));

            updatePromoVisibility();
        } catch (JSONException ex) { }
    }

    private void updatePromoVisibility() {
        // The raffle-entries view shows only while at least one promo is loaded.
        textViewRaffleEntries.setVisibility((promos == null || promos.size() == 0) ? View.GONE : View.VISIBLE);
    }

    /**
     * On success, the data key holds the leaderboard array directly. It is passed to
     * leaderboardListener, which must already be registered.
     */
    private void handleLeaderboard(final JSONObject payload) {
        try {
            boolean success = payload.getBoolean(KeyNames.KEY_STATUS);

            if (success) {
                final ArrayList<Data> data = appController.jsonParser.fromJson(payload.getJSONArray(KeyNames.KEY_DATA).toString(), new TypeToken<ArrayList<Data>>() {
                }.getType());

                leaderboardListener.onLeaderboardLoaded(data);
            }
        } catch (JSONException ex) {

        }
    }

    /**
     * Market data is written to ProductTable before the optional listener is told; this handler
     * does not read a status flag.
     */
    private void handleMarketplace(final JSONObject payload) {
        try {
            final ArrayList<Market> markets = AppController.getInstance().jsonParser.fromJson(payload.getJSONArray(KeyNames.KEY_DATA).toString(), new TypeToken<ArrayList<Market>>() {
            }.getType());

            new ProductTable().insertMarkets(markets);

            if (marketListener != null) {
                marketListener.onMarketLoaded(markets);
            }
        } catch (JSONException ex) {

        }
    }

    /**
     * On success, topics go to TopicTable and the optional topic listener. The tutorial flag set
     * afterwards is what lets handleAnnouncements show its dialog.
     */
    private void handleTopics(final JSONObject payload) {
        try {
            boolean success = payload.getBoolean(KeyNames.KEY_STATUS);
            if (success) {
                JSONObject body = payload.getJSONObject(KeyNames.KEY_DATA);
                // get topics
                final ArrayList<Topic> topics = AppController.getInstance().jsonParser.fromJson(body.getJSONArray(KeyNames.KEY_TOPICS).toString(), new TypeToken<ArrayList<Topic>>() {
                }.getType());

                new TopicTable().insertTopics(topics);
                if (topicListener != null) {
                    topicListener.onTopicsLoaded(topics);
                }
                session.setTutorial(true);
            }
        } catch (JSONException ex) { }
    }

    /**
     * The server message is shown as is on success; on failure it is prefixed with the sorry text
     * and KeyNames.MESSAGE_SEPARATOR.
     */
    private void handleReferral(final JSONObject payload) {
        try {
            boolean success = payload.getBoolean(KeyNames.KEY_STATUS);

            Toast.makeText(this, success ? payload.getString(KeyNames.KEY_MESSAGE) : getResources().getString(R.string.text_sorry) + KeyNames.MESSAGE_SEPARATOR + payload.getString(KeyNames.KEY_MESSAGE), Toast.LENGTH_SHORT).show();
        } catch (JSONException ex) { }
    }

    /**
     * The battle count is saved to the session before the notification list goes to
     * notificationListener, which must already be registered.
     */
    private void handleNotifications(final JSONObject payload) {
        try {
            JSONObject body = payload.getJSONObject(KeyNames.KEY_DATA);

            final ArrayList<Notification> notifications = AppController.getInstance().jsonParser.fromJson(body.getJSONArray(KeyNames.KEY_NOTIFICATIONS).toString(), new TypeToken<ArrayList<Notification>>() {
            }.getType());

            BattleCount battleCount = appController.jsonParser.fromJson(body.getJSONObject(KeyNames.KEY_BATTLE_COUNT).toString(), BattleCount.class);
            session.setBattleCount(battleCount);

            notificationListener.onNotificationsLoaded(notifications);
        } catch (JSONException ex) {

        }
    }

    /**
     * Callbacks that fragments register through the setters above so they can receive parsed
     * socket replies from this activity.
     */
    public interface TopicCallback {
        void onTopicsLoaded(ArrayList<Topic> topics);
    }

    public interface MarketCallback {
        void onMarketLoaded(ArrayList<Market> markets);
    }

    public interface EventScheduleCallback {
        void onEventScheduled(EventSchedule eventSchedule, Player player);
    }

    public interface LeaderboardCallback {
        void onLeaderboardLoaded(ArrayList<Data> data);
    }

    /**
     * onChallengeDeclined receives the list position from onNotificationAction before the
     * DECLINE_CHALLENGE request is sent.
     */
    public interface NotificationCallback {
        void onNotificationsLoaded(ArrayList<Notification> notifications);
        void onChallengeDeclined(int position);
    }
}
