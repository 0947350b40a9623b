/*
 * Drives registration through a pager whose page changes only in code. Fragments report through
 * the three listener interfaces, this activity sends socket requests through AppController, and
 * onMessage advances on the replies. A CHECK_MOBILE_NUMBER reply moves to page 1 and passes the
 * pincode to the verification callback. A successful VERIFY_PINCODE reply either moves to page 2
 * for a new player or sends JOIN at once for an existing one. A JOIN reply stores the player and
 * counts and sends VERSION, whose reply opens MainActivity if the integrity check passes.
 */
package ph.fenvizo.kweez.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.socket.SocketMessageListener;
import app.socket.model.SocketEventType;
import app.util.AppIntegrityChecker;
import app.util.KeyNames;
import app.util.PreferenceStore;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.adapter.RegistrationPagerAdapter;
import ph.fenvizo.kweez.api.request.EventAppRequest;
import ph.fenvizo.kweez.application.AppController;
import ph.fenvizo.kweez.fragment.MsisdnFragment;
import ph.fenvizo.kweez.fragment.NameFragment;
import ph.fenvizo.kweez.fragment.PincodeFragment;
import ph.fenvizo.kweez.model.BattleCount;
import ph.fenvizo.kweez.model.Player;
import ph.fenvizo.kweez.view.NoScrollViewPager;

public class MobilePinNameActivity extends AppCompatActivity implements SocketMessageListener,
        MsisdnFragment.MsisdnListener, PincodeFragment.PincodeListener, NameFragment.NicknameListener {

    @BindView(R.id.parent) View parent;
    @BindView(R.id.viewpager) NoScrollViewPager mViewPager;

    private AppController appController;
    private PreferenceStore preferences;
    private RegistrationPagerAdapter pagerAdapter;
    /**
     * Set only in onMsisdnSubmitted and reused by resend, pincode verification and a new player's
     * JOIN, so it is null if any of those runs first.
     */
    private String mobileNumber;
    /**
     * True after a resend, so the CHECK_MOBILE_NUMBER reply refreshes the pincode without moving
     * the pager.
     */
    private boolean isResend;
    /**
     * Set from outside through setVerificationCallback. While it is null, pincodes from
     * CHECK_MOBILE_NUMBER are dropped and VERIFY_PINCODE replies are ignored entirely, including
     * the page change.
     */
    private VerificationCallback verificationCallback;

    /**
     * Lets a page receive pincode results from onMessage: the pincode on each mobile check, then
     * verified or failed after VERIFY_PINCODE.
     */
    public interface VerificationCallback {
        public void onPinCodeReceived(String code);
        public void onPinVerified();
        public void onPinFailed();
    }

    private void checkAppVersion(JSONObject responseObject) {
        // Only a true result opens MainActivity with CLEAR_TOP and CLEAR_TASK; on false nothing
        // more happens here.
        if (AppIntegrityChecker.checkIntegrity(this, responseObject)) {
            startActivity(new Intent(this, MainActivity.class).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
    }

    private void initServices() {
        ButterKnife.bind(this);
        appController = AppController.getInstance();
        appController.attachActivity(this);
        // Preferences use the application context rather than this activity.
        preferences = new PreferenceStore(appController.getApplicationContext());
    }

    private void setupViewPager() {
        // The adapter is attached 100 ms after the first resume, so the pager stays empty until
        // then. Paging is disabled so users cannot swipe between steps.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pagerAdapter = new RegistrationPagerAdapter(getSupportFragmentManager());
                mViewPager.setPagingEnabled(false);
                mViewPager.setAdapter(pagerAdapter);
            }
        }, 100);
    }

    @Override
    public void onNicknameEntered(String nickname) {
        // A new player's JOIN uses the nickname from the page and the number kept from the mobile
        // step, plus the stored device id and uuid.
        HashMap<String, String> params = new HashMap<>();
        params.put(KeyNames.KEY_NICKNAME, nickname);
        params.put(KeyNames.KEY_MOBILE_NUMBER, mobileNumber);
        params.put(KeyNames.KEY_DEVICE_ID, preferences.getDeviceId());
        params.put(KeyNames.KEY_UUID, preferences.getUuid());
        appController.sendRequest(SocketEventType.JOIN, params);
    }

    public void setVerificationCallback(VerificationCallback callback) {
        verificationCallback = callback;
    }

    @Override
    public void onMsisdnSubmitted(String msisdn) {
        mobileNumber = msisdn;
        // A fresh submission clears isResend so its reply advances to page 1.
        isResend = false;

        HashMap<String, String> params = new HashMap<>();
        params.put(KeyNames.KEY_MOBILE_NUMBER, mobileNumber);
        appController.sendRequest(SocketEventType.CHECK_MOBILE_NUMBER, params);
    }

    @Override
    public void onResendRequested() {
        // Resends to the number stored by the last submission. The reply still reaches the
        // callback but leaves the page unchanged.
        isResend = true;

        HashMap<String, String> params = new HashMap<>();
        params.put(KeyNames.KEY_MOBILE_NUMBER, mobileNumber);
        appController.sendRequest(SocketEventType.CHECK_MOBILE_NUMBER, params);
    }

    @Override
    public void onPincodeVerified(String code) {
        // The reply is handled in the VERIFY_PINCODE branch of onMessage.
        HashMap<String, String> params = new HashMap<>();
        params.put(KeyNames.KEY_MOBILE_NUMBER, mobileNumber);
        params.put(KeyNames.KEY_PINCODE, code);
        appController.sendRequest(SocketEventType.VERIFY_PINCODE, params);
    }

    @Override
    public void onBackPressed() {
        // disabled the back button
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_pin_name);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A null appController marks the first resume, which binds views, creates services and
        // sets up the pager; later resumes only reattach.
        if (appController != null) {
            appController.attachActivity(this);
        } else {
            initServices();
            setupViewPager();
        }
    }

    @Override
    public void onMessage(final String action, final JSONObject responseObject) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // WELCOME replies are ignored, and so is any action not checked below.
                if (!action.equalsIgnoreCase(SocketEventType.WELCOME.name())) {
                    if (action.equalsIgnoreCase(SocketEventType.VERSION.name())) {
                        checkAppVersion(responseObject);
                    } else if (action.equalsIgnoreCase(SocketEventType.JOIN.name())) {
                        try {
                            boolean status = responseObject.getBoolean(KeyNames.KEY_STATUS);
                            if (status) {
                                JSONObject data = responseObject.getJSONObject(KeyNames.KEY_DATA);
                                Player player = appController.jsonParser.fromJson(data.getJSONObject(
                                        KeyNames.KEY_PLAYER).toString(), Player.class);
                                BattleCount battleCount = appController.jsonParser.fromJson(
                                        data.getJSONObject(KeyNames.KEY_BATTLE_COUNT).toString(),
                                        BattleCount.class);
                                int numberOfRaffleEntry = data.getInt(KeyNames.KEY_NUMBER_OF_RAFFLE_ENTRY);
                                // Saved only when status is true and every key parses. A
                                // JSONException skips the rest of the saving and the VERSION
                                // request.
                                preferences.savePlayer(player);
                                preferences.setBattleCount(battleCount);
                                preferences.setNumberOfRaffleEntry(numberOfRaffleEntry);

                                HashMap<String, String> params = new HashMap<>();
                                // VERSION is sent with empty params and only after a successful
                                // JOIN, so MainActivity can open only once the player is saved.
                                appController.sendRequest(SocketEventType.VERSION, params);
                            }
                        } catch (JSONException e) {
                        }

                        // Sits outside the try, so the registration event is queued on every JOIN
                        // reply, whatever its status or parse result.
                        appController.eventSender.enqueue(new EventAppRequest(preferences.getDeviceId(),
                                getApplicationContext().getPackageName(), KeyNames.KEY_REGISTRATION));
                    } else if (action.equalsIgnoreCase(SocketEventType.CHECK_MOBILE_NUMBER.name())) {
                        if (!isResend) {
                            // Example: a submit sets isResend false, so its reply moves to page 1;
                            // a later resend sets it true, so that reply leaves the current page
                            // as it is.
                            mViewPager.setCurrentItem(1);
                        }

                        if (verificationCallback != null) {
                            try {
                                // The pincode sits in a nested object under the same KEY_PINCODE
                                // key.
                                verificationCallback.onPinCodeReceived(responseObject.getJSONObject(KeyNames.KEY_PINCODE)
                                        .getString(KeyNames.KEY_PINCODE));
                            } catch (JSONException e) {
                            }
                        }
                    } else if (action.equalsIgnoreCase(SocketEventType.VERIFY_PINCODE.name())) {
                        try {
                            if (verificationCallback != null) {
                                boolean status = responseObject.getBoolean(KeyNames.KEY_STATUS);
                                if (status) {
                                    verificationCallback.onPinVerified();
                                    // onPinVerified fires before the player-exists check, so the
                                    // page hears of success in both cases.
                                    boolean isPlayerExist = responseObject.getJSONObject(KeyNames.KEY_DATA).getBoolean(KeyNames.KEY_PLAYER_EXIST);

                                    if (!isPlayerExist) {
                                        mViewPager.setCurrentItem(2);
                                    } else {
                                        // An existing player joins at once with the nickname and
                                        // number from the server's player record, skipping page 2.
                                        JSONObject playerJson = responseObject.getJSONObject(KeyNames.KEY_DATA).getJSONObject(KeyNames.KEY_PLAYER);
                                        Player player = appController.jsonParser.fromJson(playerJson.toString(), Player.class);

                                        HashMap<String, String> params = new HashMap<>();
                                        params.put(KeyNames.KEY_NICKNAME, player.getNickname());
                                        params.put(KeyNames.KEY_MOBILE_NUMBER, player.getMobileNumber());
                                        params.put(KeyNames.KEY_DEVICE_ID, preferences.getDeviceId());
                                        params.put(KeyNames.KEY_UUID, preferences.getUuid());
                                        appController.sendRequest(SocketEventType.JOIN, params);
                                    }
                                } else {
                                    // On failure the page is told, and the server's message is
                                    // shown in a short toast.
                                    verificationCallback.onPinFailed();
                                    Toast.makeText(MobilePinNameActivity.this,
                                            responseObject.getString(KeyNames.KEY_MESSAGE), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onEventFailed(final String event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips the snackbar once the activity is finishing, for example right after
                // checkAppVersion opened MainActivity.
                if (!isFinishing()) {
                    // The indefinite snackbar stays until its retry action is tapped. Retry
                    // rebuilds the HTTP client and reattaches this activity.
                    Snackbar snackbar =
                            Snackbar.make(parent,
                                    getResources().getString(R.string.msg_no_connection),
                                    Snackbar.LENGTH_INDEFINITE);
                    snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
                    snackbar.setAction(getResources().getString(R.string.button_retry),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    appController.reinitHttpClient();
                                    appController.attachActivity(MobilePinNameActivity.this);
                                }
                            });
                    snackbar.show();
                }
            }
        });
    }
}
