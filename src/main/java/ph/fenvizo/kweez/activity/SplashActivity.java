/*
 * Runs the app's startup handshake with the server over the socket connection set up in
 * BaseBillingActivity. On each resume, initialize clears the local topic and product tables,
 * stores the device UUID and reads any challenge or call-to-action data from the launching intent.
 * A SERVER response either shows the maintenance dialog or leads to routeToNextScreen. That method
 * sends players with neither a nickname nor a mobile number to MobilePinNameActivity, and sends
 * everyone else a JOIN request. A successful JOIN saves the player data and triggers a VERSION
 * request, whose response, once it passes the integrity check, opens MainActivity with the push
 * data. Failed events restart the JOIN request through a counted retry loop.
 */
package ph.fenvizo.kweez.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.database.AppDatabase;
import app.database.DatabaseHelper;
import app.database.table.ProductTable;
import app.database.table.TopicTable;
import app.socket.SocketMessageListener;
import app.socket.model.SocketEventType;
import app.util.AppIntegrityChecker;
import app.util.DeviceUtils;
import app.util.KeyNames;
import app.util.MaintenanceUtils;
import app.util.PreferenceStore;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.api.request.InstallAppRequest;
import ph.fenvizo.kweez.application.AppController;
import ph.fenvizo.kweez.model.BattleCount;
import ph.fenvizo.kweez.model.CallToAction;
import ph.fenvizo.kweez.model.Player;
import ph.fenvizo.kweez.model.Topic;
import ph.fenvizo.kweez.view.RobotoTextView;

public class SplashActivity extends BaseBillingActivity implements SocketMessageListener {

    /**
     * Kept separately from the base class's private field of the same name, and assigned in
     * initialize.
     */
    private AppController appController;
    /**
     * quizId through fromPush describe a challenge push parsed in initialize and are forwarded
     * unchanged to MainActivity; without such a push they keep their defaults of 0, null and
     * false.
     */
    private int quizId;
    private Player senderPlayer;
    private Player recipientPlayer;
    private int notificationId;
    private String pushStatus;
    private Topic topic;
    private boolean fromPush;

    @BindView(R.id.parent)
    View parent;

    private PreferenceStore session;
    @BindView(R.id.textview_version)
    RobotoTextView textViewVersion;

    private Player currentPlayer;

    /**
     * Counts delayed JOIN retries in onEventFailed; it wraps back to 0 after three.
     */
    private int retryCount;

    private CallToAction callToAction;

    /**
     * Every branch runs on the UI thread because the handlers start activities and show dialogs.
     */
    @Override
    public void onMessage(final String eventType, final JSONObject response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (eventType.equalsIgnoreCase(SocketEventType.WELCOME.name())) {
                } else if (eventType.equalsIgnoreCase(SocketEventType.VERSION.name())) {
                    openMainActivity(response);
                } else if (eventType.equalsIgnoreCase(SocketEventType.JOIN.name())) {
                    try {
                        // When status is false nothing further is sent, so the splash screen stays
                        // until another event arrives.
                        if (response.getBoolean(KeyNames.KEY_STATUS)) {
                            JSONObject data = response.getJSONObject(KeyNames.KEY_DATA);
                            Player player = appController.jsonParser.fromJson(data.getJSONObject(KeyNames.KEY_PLAYER).toString(), Player.class);
                            BattleCount battleCount = appController.jsonParser.fromJson(data.getJSONObject(KeyNames.KEY_BATTLE_COUNT).toString(), BattleCount.class);
                            int numberOfRaffleEntry = data.getInt(KeyNames.KEY_NUMBER_OF_RAFFLE_ENTRY);
                            session.savePlayer(player);
                            session.setBattleCount(battleCount);
                            session.setNumberOfRaffleEntry(numberOfRaffleEntry);

                            // Sent with no parameters; its VERSION response is handled by the
                            // branch that calls openMainActivity.
                            HashMap<String, Object> params = new HashMap<>();
                            appController.sendRequest(SocketEventType.VERSION, params);
                        }
                    } catch (JSONException e) {

                    }
                } else if (eventType.equalsIgnoreCase(SocketEventType.SERVER.name())) {
                    // Checked before routing, so a maintenance response never leads to the JOIN or
                    // registration screens.
                    if (MaintenanceUtils.isMaintenanceMode(response)) {
                        MaintenanceUtils.showMaintenanceDialog(SplashActivity.this);
                    } else {
                        routeToNextScreen();
                    }
                }
            }
        });
    }

    /**
     * Retry ladder, traced: the first three failures each wait 1000 ms, raise retryCount to 1, 2
     * and 3, release the HTTP client and resend JOIN. The fourth failure sees 3, resets the
     * counter to 0, rebuilds the client, re-attaches this activity and resends at once, so the
     * cycle keeps repeating while the activity is alive. retryCount rises only when a delayed task
     * runs, so failures less than a second apart read the same count.
     */
    @Override
    public void onEventFailed(final String event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stops retrying once the activity is finishing, for example after it has opened
                // another screen.
                if (!isFinishing()) {
                    if (retryCount < 3) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                retryCount++;
                                appController.releaseHttpClient();
                                sendJoinEvent();
                            }
                        }, 1000);
                    } else {
                        retryCount = 0;
                        appController.reinitHttpClient();
                        appController.attachActivity(SplashActivity.this);

                        sendJoinEvent();
                    }
                }
            }
        });
    }

    /**
     * Called from onResume, so all of this repeats on every resume: views are bound again, both
     * tables are cleared and the intent extras are parsed again. DatabaseHelper.init has to come
     * before the table clears.
     */
    private void initialize() {
        ButterKnife.bind(this);

        DatabaseHelper.init(this, new AppDatabase());
        new TopicTable().clearTable();
        new ProductTable().clearTable();

        fromPush = false;

        appController = AppController.getInstance();
        appController.attachActivity(this);

        session = new PreferenceStore(this);
        // Stored before any JOIN, because sendJoinEvent reads the UUID back from the session.
        session.setUuid(DeviceUtils.getDeviceUuid(this));
        // Cached for sendJoinEvent; routeToNextScreen reloads it from preferences before using it.
        currentPlayer = session.getPlayer();

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = packageInfo.versionName;
            // Label is the version string resource, the colon resource, a space and then the
            // package versionName.
            String textVersion = getResources().getString(R.string.text_version) + getResources().getString(R.string.punctuation_colon) + " " + version;
            textViewVersion.setText(textVersion);
        } catch (PackageManager.NameNotFoundException e) {
        }

        // Extras are matched by whether their string form contains a key name, not by the extra's
        // own key. A challenge payload ends the loop; a call-to-action payload does not, so a
        // challenge that follows it is still read.
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                Object object = getIntent().getExtras().get(key);
                if (object.toString().contains(KeyNames.KEY_NOTIFICATION_ID)) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(object.toString());
                        Log.d("KWEEZ_PH - SplashActivity", jsonObject.toString());
                        // Any missing field throws before fromPush is set, so fromPush is true
                        // only for a fully parsed challenge, although earlier fields such as
                        // quizId may already be set.
                        quizId = jsonObject.getInt(KeyNames.KEY_QUIZ_ID);
                        notificationId = jsonObject.getInt(KeyNames.KEY_NOTIFICATION_ID);
                        pushStatus = jsonObject.getString(KeyNames.KEY_STATUS);
                        senderPlayer = appController.jsonParser.fromJson(jsonObject.getJSONObject(KeyNames.KEY_FROM).toString(), Player.class);
                        recipientPlayer = appController.jsonParser.fromJson(jsonObject.getJSONObject(KeyNames.KEY_TO).toString(), Player.class);
                        fromPush = true;
                        topic = new Topic();
                        // The Topic carries only its ID here; MainActivity receives it in that
                        // form.
                        topic.set_id(jsonObject.getInt(KeyNames.KEY_TOPIC_ID));
                        break;
                    } catch (JSONException e) {
                    }
                } else if (object.toString().contains(KeyNames.KEY_CALL_TO_ACTION)) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(object.toString());
                        callToAction = AppController.getInstance().jsonParser.fromJson(jsonObject.getJSONObject(KeyNames.KEY_CALL_TO_ACTION).toString(), CallToAction.class);
                    } catch (JSONException e) {
                    }
                }
            }
        }

        waitBriefly();
    }

    /**
     * Waits 100 ms, then sends JOIN with the nickname and mobile number from currentPlayer and the
     * device ID and UUID from the session; currentPlayer must already be loaded.
     */
    private void sendJoinEvent() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = new HashMap<>();
                params.put(KeyNames.KEY_NICKNAME, currentPlayer.getNickname());
                params.put(KeyNames.KEY_MOBILE_NUMBER, currentPlayer.getMobileNumber());
                params.put(KeyNames.KEY_DEVICE_ID, session.getDeviceId());
                params.put(KeyNames.KEY_UUID, session.getUuid());
                appController.sendRequest(SocketEventType.JOIN, params);
            }
        }, 100);
    }

    /**
     * Runs only when AppIntegrityChecker accepts the VERSION response; otherwise nothing is
     * started and the splash screen stays open. The push fields are passed even when fromPush is
     * false, carrying their defaults.
     */
    private void openMainActivity(JSONObject response) {
        if (AppIntegrityChecker.checkIntegrity(this, response)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra(KeyNames.KEY_FROM, senderPlayer);
            intent.putExtra(KeyNames.KEY_TO, recipientPlayer);
            intent.putExtra(KeyNames.KEY_NUMBER_OF_QUESTION, 7);
            intent.putExtra(KeyNames.KEY_QUIZ_ID, quizId);
            intent.putExtra(KeyNames.KEY_NOTIFICATION_ID, notificationId);
            intent.putExtra(KeyNames.KEY_TOPIC, topic);
            intent.putExtra(KeyNames.KEY_HAS_CHALLENGE, fromPush);
            intent.putExtra(KeyNames.KEY_STATUS, pushStatus);
            intent.putExtra(KeyNames.KEY_CALL_TO_ACTION, callToAction);
            int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK;
            intent.addFlags(flags);
            startActivity(intent);
            // Finishing here removes the splash screen from the back stack once MainActivity is
            // shown.
            finish();
        }
    }

    /**
     * After 100 ms, reloads the player that might have been saved since initialize and queues an
     * install report each time. Only when both the nickname and the mobile number are empty does
     * it open registration; with either one set, for example an empty nickname and a stored
     * number, it sends JOIN.
     */
    private void routeToNextScreen() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPlayer = new PreferenceStore(SplashActivity.this).getPlayer();
                appController.eventSender.enqueue(new InstallAppRequest(session.getDeviceId(), getApplicationContext().getPackageName()));
                if (TextUtils.isEmpty(currentPlayer.getNickname()) && TextUtils.isEmpty(currentPlayer.getMobileNumber())) {
                    int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK;
                    Intent intent = new Intent(SplashActivity.this, MobilePinNameActivity.class);
                    intent.addFlags(flags);
                    startActivity(intent);
                    finish();
                } else {
                    sendJoinEvent();
                }
            }
        }, 100);
    }

    private void waitBriefly() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 100);
    }

    /**
     * Only the layout is set here; the view binding happens in initialize, which onResume calls
     * after this.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void onResume() {
        // super.onResume runs first and subscribes this activity to SERVER events before
        // initialize runs.
        super.onResume();
        initialize();
    }
}
