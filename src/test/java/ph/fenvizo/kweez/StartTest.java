/*
 * Drives the app's start-up screens under Robolectric against the server inherited from
 * AppTestBase, then checks what the app sent, stored and showed. Each test builds an activity or
 * service and acts on it through enter and view. It then reads the messages the server got, via
 * sent or await, and the player saved in PreferenceStore. The fields point at the app's own
 * PackageInfo and preferences, so a test can change signatures or the installer before an activity
 * reads them. Registration runs through a ViewPager whose pages 0, 1 and 2 hold the number, PIN
 * and nickname fragments, and enter waits for each page's button, so steps must go in that order.
 */
package ph.fenvizo.kweez;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.PreferenceStore;
import ph.fenvizo.kweez.activity.IntroVideoActivity;
import ph.fenvizo.kweez.activity.MainActivity;
import ph.fenvizo.kweez.activity.MobilePinNameActivity;
import ph.fenvizo.kweez.activity.SplashActivity;
import ph.fenvizo.kweez.application.AppController;
import ph.fenvizo.kweez.dialog.MaintenanceDialog;
import ph.fenvizo.kweez.dialog.PopUpDialog;
import ph.fenvizo.kweez.dialog.UpdateDialog;
import ph.fenvizo.kweez.fragment.MsisdnFragment;
import ph.fenvizo.kweez.fragment.NameFragment;
import ph.fenvizo.kweez.fragment.PincodeFragment;
import ph.fenvizo.kweez.model.Player;
import ph.fenvizo.kweez.service.MyFirebaseMessagingService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start, registration, the integrity and maintenance checks, push messages and the intro video.
 * Every install carries a signing certificate, which the host does not give the package; tests
 * set the installer or developer options only to reach a refusal.
 */
public class StartTest extends AppTestBase {

    /**
     * The Application Robolectric creates for the test; store and install are built from it when
     * the test instance is made, which JUnit 4 does anew for each test method.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferenceStore store = new PreferenceStore(app);
    /**
     * The package manager's own mutable PackageInfo for this app, so changing its signatures
     * changes what the app reads back at its integrity check.
     */
    private final PackageInfo install = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());

    @Before
    public void signInstall() {
        // Reset before every test so a test that empties the signatures leaves the next one
        // signed.
        install.signatures = new Signature[]{new Signature("0a1b2c")};
        // Maintenance stays off unless a test turns it on, as maintenanceClosesTheApp does.
        server.setMaintenance(false);
    }

    @Test
    public void storedPlayerJoinsThenChecksIntegrity() throws Exception {
        // addPlayer returns the server's player JSON, which already holds a battleCount object;
        // the chain sets 3 raffle entries and 4 wins so the asserts after start-up can tell these
        // values came from the server.
        server.addPlayer("09172222222", "BEA").put("numberOfRaffleEntry", 3).getJSONObject("battleCount").put("win", 4);
        Player stored = new Player();
        stored.setMobileNumber("09172222222");
        stored.setNickname("BEA");
        store.savePlayer(stored);
        // The token exists before SplashActivity starts, so both the install request (in its imei
        // field) and JOIN (in deviceId) carry token-1.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-1");

        // With a player already stored, the splash joins directly instead of opening registration,
        // unlike freshInstallRegistersNewPlayer.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("token-1", sent("/api/install").getString("imei"));
        JSONObject join = sent("JOIN");
        assertEquals("09172222222", join.getString("mobileNumber"));
        assertEquals("token-1", join.getString("deviceId"));
        // The stored stats are checked only after VERSION has been seen; the asserts expect the
        // JOIN answer's coins, wins and raffle entries to be saved by then.
        sent("VERSION");
        assertEquals(50, store.getPlayer().getCoins());
        assertEquals(4, store.getBattleCount().getWin());
        assertEquals(3, store.getNumberOfRaffleEntry());
        // Not installed from the store: asked to update instead of opening MainActivity.
        Dialog dialog = dialog(UpdateDialog.class);
        dialog.findViewById(R.id.button_neutral).performClick();
        assertTrue(splash.isFinishing());
        assertEquals("market://details?id=ph.fenvizo.kweez", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void freshInstallRegistersNewPlayer() throws Exception {
        // No player is stored, so the splash hands over to MobilePinNameActivity, which next
        // returns.
        Robolectric.buildActivity(SplashActivity.class).setup();
        MobilePinNameActivity activity = next(MobilePinNameActivity.class);
        enter(activity, MsisdnFragment.class, R.id.edittext_msisdn, "09173333333", R.id.button_ok);
        assertEquals("09173333333", sent("CHECK_MOBILE_NUMBER").getString("mobileNumber"));
        // Each server reply moves the ViewPager on asynchronously, so the test waits for page 1
        // (PIN) before typing into it.
        waitFor(() -> activity.<ViewPager>findViewById(R.id.viewpager).getCurrentItem() == 1);
        // server.pin gives the code the server holds for this number, so this PIN always matches.
        enter(activity, PincodeFragment.class, R.id.textfield_pincode, server.pin("09173333333"), R.id.button_verify);
        sent("VERIFY_PINCODE");
        waitFor(() -> activity.<ViewPager>findViewById(R.id.viewpager).getCurrentItem() == 2);
        enter(activity, NameFragment.class, R.id.edittext_nickname, "cara", R.id.button_ok);
        // Typed as cara, the nickname is upper-cased before JOIN, and both the server record and
        // the local store keep CARA.
        assertEquals("CARA", sent("JOIN").getString("nickname"));
        sent("VERSION");
        assertEquals("CARA", server.player("09173333333").getString("nickname"));
        assertEquals("CARA", store.getPlayer().getNickname());
        // Registration also posts an event named Registration, read here after VERSION.
        assertEquals("Registration", sent("/api/event").getString("event_name"));
        dialog(UpdateDialog.class);
    }

    @Test
    public void registrationRejectsMistakes() throws Exception {
        MobilePinNameActivity activity = Robolectric.buildActivity(MobilePinNameActivity.class).setup().get();
        // Retrying the connection closes the socket it replaces.
        List<?> sockets = ReflectionHelpers.getField(server, "sockets");
        // Snapshot of the connections taken before the retry.
        List<?> before = new ArrayList<>(sockets);
        AppController.getInstance().reinitHttpClient();
        AppController.getInstance().attachActivity(activity);
        waitFor(() -> {
            synchronized (server) {
                // True once the count is back where it was but an old socket is gone. Going from
                // [A] to [B] passes, while [A, B] fails because the old socket was left open. Both
                // reads sit in one block synchronized on server, so they see one moment if the
                // server changes the list under that lock.
                return sockets.size() == before.size() && !sockets.containsAll(before);
            }
        });
        // A ten-digit number goes first, then the eleven-digit one; only the second is asserted as
        // sent.
        enter(activity, MsisdnFragment.class, R.id.edittext_msisdn, "0917444444", R.id.button_ok);
        enter(activity, MsisdnFragment.class, R.id.edittext_msisdn, "09174444444", R.id.button_ok);
        assertEquals("09174444444", server.await("CHECK_MOBILE_NUMBER", 1).getJSONObject("data").getString("mobileNumber"));
        waitFor(() -> activity.<ViewPager>findViewById(R.id.viewpager).getCurrentItem() == 1);
        // A five-digit PIN, then a six-digit wrong one; only the six-digit one is asserted as
        // sent.
        enter(activity, PincodeFragment.class, R.id.textfield_pincode, "12345", R.id.button_verify);
        // Picks a six-digit PIN certain to be wrong: if the server's code is 000000 it uses
        // 111111, otherwise 000000.
        String wrong = server.pin("09174444444").equals("000000") ? "111111" : "000000";
        enter(activity, PincodeFragment.class, R.id.textfield_pincode, wrong, R.id.button_verify);
        assertEquals(wrong, server.await("VERIFY_PINCODE", 1).getJSONObject("data").getString("pincode"));
        waitFor(() -> "Wrong PIN".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong PIN clears the field, so the next code is typed into an empty field.
        assertEquals("", this.<TextView>view(activity, PincodeFragment.class, R.id.textfield_pincode).getText().toString());
        enter(activity, PincodeFragment.class, R.id.textfield_pincode, server.pin("09174444444"), R.id.button_verify);
        waitFor(() -> activity.<ViewPager>findViewById(R.id.viewpager).getCurrentItem() == 2);
        // A blank nickname is tried before DAN; the assert only checks that DAN reaches JOIN.
        enter(activity, NameFragment.class, R.id.edittext_nickname, " ", R.id.button_ok);
        enter(activity, NameFragment.class, R.id.edittext_nickname, "DAN", R.id.button_ok);
        assertEquals("DAN", server.await("JOIN", 1).getJSONObject("data").getString("nickname"));
    }

    @Test
    public void existingPlayerJoinsAfterPin() throws Exception {
        // The player already exists on the server, so after the PIN the app joins with the
        // server's nickname instead of asking for one.
        server.addPlayer("09175555555", "EVE");
        MobilePinNameActivity activity = Robolectric.buildActivity(MobilePinNameActivity.class).setup().get();
        enter(activity, MsisdnFragment.class, R.id.edittext_msisdn, "09175555555", R.id.button_ok);
        sent("CHECK_MOBILE_NUMBER");
        waitFor(() -> activity.<ViewPager>findViewById(R.id.viewpager).getCurrentItem() == 1);
        enter(activity, PincodeFragment.class, R.id.textfield_pincode, server.pin("09175555555"), R.id.button_verify);
        assertEquals("EVE", sent("JOIN").getString("nickname"));
        sent("VERSION");
        assertEquals("EVE", store.getPlayer().getNickname());
        // Still page 1: a known player never reaches the nickname page.
        assertEquals(1, activity.<ViewPager>findViewById(R.id.viewpager).getCurrentItem());
    }

    @Test
    public void outdatedVersionOrTamperedInstallAsksForUpdate() throws Exception {
        // Naming the Play Store package as installer passes that check, so here only the
        // signatures and the version decide.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        MobilePinNameActivity activity = Robolectric.buildActivity(MobilePinNameActivity.class).setup().get();
        enter(activity, MsisdnFragment.class, R.id.edittext_msisdn, "09176666666", R.id.button_ok);
        sent("CHECK_MOBILE_NUMBER");
        // With no signatures, even version 1.0.0 brings the update dialog; in
        // developerOptionsCloseTheApp, 1.0.0 with a signature goes on to the developer-options
        // check.
        install.signatures = new Signature[0];
        server.send(version("1.0.0", 0));
        dialog(UpdateDialog.class).dismiss();
        // Signed again, so only the newer version can bring the next dialog.
        install.signatures = new Signature[]{new Signature("0a1b2c")};
        server.send(version("1.1.0", 1));
        Dialog dialog = dialog(UpdateDialog.class);
        // The message quotes the versionString from the VERSION event.
        assertEquals("Version 1.1.0 is available. Please update.", ((TextView) dialog.findViewById(R.id.textview_message)).getText().toString());
        dialog.findViewById(R.id.button_neutral).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void developerOptionsCloseTheApp() throws Exception {
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        // Developer options are on while installer and signature are in place, so this is the only
        // refusal reached.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        MobilePinNameActivity activity = Robolectric.buildActivity(MobilePinNameActivity.class).setup().get();
        enter(activity, MsisdnFragment.class, R.id.edittext_msisdn, "09177777777", R.id.button_ok);
        sent("CHECK_MOBILE_NUMBER");
        server.send(version("1.0.0", 0));
        // This refusal is a PopUpDialog, and OK closes the app without starting any activity,
        // unlike the update dialog, which opens the store.
        dialog(PopUpDialog.class).findViewById(R.id.button_ok).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void maintenanceClosesTheApp() throws Exception {
        // The server reports maintenance, so the splash shows MaintenanceDialog instead of going
        // on.
        server.setMaintenance(true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        dialog(MaintenanceDialog.class).findViewById(R.id.button_neutral).performClick();
        assertTrue(splash.isFinishing());
        signIn("09178888888", "FAY");
        // MainActivity shows the same dialog, so maintenance is checked beyond start-up too.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        dialog(MaintenanceDialog.class).findViewById(R.id.button_neutral).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushMessagesPostNotifications() throws Exception {
        // onMessageReceived is called directly on the built service; no FCM delivery happens in
        // tests.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        JSONObject player = new JSONObject().put("_id", 1).put("nickname", "MARIA");
        // from and to share one player object; only from is read back below.
        JSONObject challenge = new JSONObject().put("quizId", 5).put("notificationId", 9).put("status", "INVITED")
                .put("from", player).put("to", player).put("topicId", 2);
        // The payload key holds the JSON as a string, and the title and body give the message a
        // notification part.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("payload", challenge.toString()), "Challenge", "MARIA challenges you"));
        // Notification id 0 is read here and again after the second message, so a later push
        // replaces this one.
        Notification notification = shadowOf(notifications).getNotification(0);
        assertEquals("Challenge", shadowOf(notification).getContentTitle());
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("hasChallenge", false));
        assertEquals(5, intent.getIntExtra("quizId", 0));
        assertEquals(9, intent.getIntExtra("notificationId", 0));
        // from comes back as a Parcelable Player built from the payload's from object.
        assertEquals("MARIA", intent.<Player>getParcelableExtra("from").getNickname());

        // A payload whose player holds coins updates the stored player's coins, here to 75.
        JSONObject coins = new JSONObject().put("player", new JSONObject().put("coins", 75));
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("payload", coins.toString()), "Bling", "You got bling"));
        assertEquals(75, store.getPlayer().getCoins());
        assertEquals("Bling", shadowOf(shadowOf(notifications).getNotification(0)).getContentTitle());
    }

    @Test
    public void introVideoOpensRegistration() {
        IntroVideoActivity intro = Robolectric.buildActivity(IntroVideoActivity.class).setup().get();
        VideoView video = intro.findViewById(R.id.video_view);
        assertEquals("android.resource://ph.fenvizo.kweez/" + R.raw.video_intro, shadowOf(video).getVideoURIString());
        // START means playback began as soon as the activity was set up.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        intro.findViewById(R.id.button_skip).performClick();
        next(MobilePinNameActivity.class);
        // A fresh instance is needed because skipping already started the next activity from the
        // first one.
        intro = Robolectric.buildActivity(IntroVideoActivity.class).setup().get();
        // Robolectric plays nothing, so completion is fired by calling the listener directly, with
        // null for the MediaPlayer.
        shadowOf((VideoView) intro.findViewById(R.id.video_view)).getOnCompletionListener().onCompletion(null);
        next(MobilePinNameActivity.class);
    }

    /**
     * Builds a VERSION event as the server would push it: status true, major fixed at 1, the given
     * minor and fixes 0. version("1.1.0", 1) gives 1.1.0 with minor 1; name and minor are set
     * separately, so callers must keep them in step.
     */
    private static JSONObject version(String name, int minor) throws Exception {
        return new JSONObject().put("event", "VERSION").put("status", true)
                .put("data", new JSONObject().put("versionString", name).put("major", 1).put("minor", minor).put("fixes", 0));
    }

    /**
     * Types text into a registration page's field, once its button has slid in, and clicks it.
     */
    private void enter(FragmentActivity activity, Class<? extends Fragment> page, int field, String text, int button) {
        // view returns null until the page's fragment has a view, so the null check comes first;
        // isShown then waits for the slide-in.
        waitFor(() -> view(activity, page, button) != null && view(activity, page, button).isShown());
        this.<EditText>view(activity, page, field).setText(text);
        view(activity, page, button).performClick();
        // A click turns clicks off until the next frame.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends android.view.View> T view(FragmentActivity activity, Class<? extends Fragment> page, int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Takes the first fragment of the class that has a view; fragments whose view is not
            // yet created, or already destroyed, are skipped.
            if (page.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(id);
            }
        }
        // Null when no such page has a view yet, which the wait in enter relies on.
        return null;
    }
}
