/*
 * Shared harness for app tests. One GameServer serves each test class, each test starts with faked
 * media lengths and an empty record of what the server received, and each test ends by running
 * what is due on the main looper. The helpers turn the paused main looper until a condition holds,
 * so tests can wait on server traffic, started activities and dialogs. Other helpers seed the
 * player state a test starts from.
 */
package ph.fenvizo.kweez;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.Callable;

import app.database.AppDatabase;
import app.database.DatabaseHelper;
import app.database.table.ProductTable;
import app.database.table.TopicTable;
import app.socket.model.SocketEventType;
import app.util.PreferenceStore;
import ph.fenvizo.kweez.activity.MainActivity;
import ph.fenvizo.kweez.application.AppController;
import ph.fenvizo.kweez.model.Player;
import standin.server.GameServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in game server, which starts before the
 * Application connects to it and serves every test of the class.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Static so BeforeClass can set it, and every test of the class talks to the same instance.
     */
    protected static GameServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer();
        server.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Before
    public void resetHost() {
        // The host has no media decoder: every sound and video reads as one second long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Clearing here keeps sent() from matching a message that a previous test caused.
        forget();
    }

    /**
     * Runs the main looper, its clock 10 ms on each turn, until the condition holds; fails after 10 s.
     */
    protected static void waitFor(Callable<Boolean> condition) {
        // The limit is wall-clock time; each turn also sleeps 10 ms, so the looper clock advances
        // at about real speed.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("Timed out waiting");
                }
                // idleFor moves the paused looper's clock and runs what became due, while the
                // sleep lets real threads such as socket and HTTP callbacks post their results.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // fail throws an AssertionError, which is an Error and passes through this catch; only
            // exceptions from the condition or the sleep are wrapped here.
            throw new AssertionError(e);
        }
    }

    /**
     * Waits for the app to send this event and returns its data.
     */
    protected static JSONObject sent(String event) {
        waitFor(() -> server.last(event) != null);
        // optJSONObject gives null when the message has no data key or its data is not an object.
        return server.last(event).optJSONObject("data");
    }

    /**
     * Waits for the app to start an activity of this type, passing over others, and returns its intent.
     */
    protected static Intent started(Class<? extends Activity> type) {
        // A one-element array lets the lambda keep the intent it saw, since a lambda cannot assign
        // a local variable.
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so intents for other types are
        // used up and lost while waiting.
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && intent[0].getComponent().getClassName().equals(type.getName()));
        return intent[0];
    }

    /**
     * Creates the next activity of this type that the app started, with its intent.
     */
    protected static <T extends Activity> T next(Class<T> type) {
        // setup runs create, start, post-create, resume and visible, so the activity is fully
        // shown when returned.
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /**
     * Waits for a dialog of this type to show and returns it.
     */
    protected static <T extends Dialog> T dialog(Class<T> type) {
        // Idling first lets a dialog posted just now be shown before the first check.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the latest dialog is checked, so a matching dialog behind a newer one of another
        // type is never found.
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /**
     * The text of a view in an activity or a dialog.
     */
    protected static String text(Object from, int id) {
        // A missing id gives null and a NullPointerException, and a view that is not a TextView
        // fails its cast.
        TextView view = from instanceof Dialog ? ((Dialog) from).findViewById(id) : ((Activity) from).findViewById(id);
        return view.getText().toString();
    }

    /**
     * Clicks a view in an activity or a dialog, after the click before it has been let through.
     */
    protected static void click(Object from, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        (from instanceof Dialog ? ((Dialog) from).findViewById(id) : ((Activity) from).findViewById(id)).performClick();
    }

    /**
     * Forgets what the server received so far.
     */
    protected static void forget() {
        // Locks the list itself, so clearing cannot interleave with other code holding that lock.
        synchronized (server.received) {
            server.received.clear();
        }
    }

    /**
     * Empties the stored topics and products, as SplashActivity does at each start.
     */
    protected static void clearTables() {
        // init opens the database only if it is not open yet, so this works whether or not the app
        // has started.
        DatabaseHelper.init(RuntimeEnvironment.getApplication(), new AppDatabase());
        new TopicTable().clearTable();
        new ProductTable().clearTable();
    }

    /**
     * Waits until MainActivity has handled the event schedule its home tab asks for when it resumes,
     * so that the reply can't reach the tab after a test has left it.
     */
    protected static ActivityController<MainActivity> scheduled(ActivityController<MainActivity> main) {
        // eventSchedule is a private field read by reflection; if it is renamed, this wait fails
        // only at its 10 s timeout.
        waitFor(() -> ReflectionHelpers.getField(main.get(), "eventSchedule") != null);
        return main;
    }

    /**
     * Brings MainActivity back, as closing the screen above it does, and waits for its schedule.
     */
    protected static void resume(ActivityController<MainActivity> main) {
        // Cleared first so the wait below sees the fresh reply, not the schedule from before the
        // pause.
        ReflectionHelpers.setField(main.get(), "eventSchedule", null);
        scheduled(main.pause().resume());
    }

    /**
     * Changes the server's player and stores it as the app's player.
     */
    protected static void setPlayer(String mobile, int coins, boolean subscribed, boolean billed) throws Exception {
        JSONObject player = server.player(mobile).put("coins", coins).put("subscribed", subscribed).put("billed", billed);
        AppController app = AppController.getInstance();
        // Parsing with the app's own jsonParser keeps the field mapping the same as when the app
        // reads players.
        new PreferenceStore(app).savePlayer(app.jsonParser.fromJson(player.toString(), Player.class));
    }

    /**
     * Registers a player on the server, stores it as the app's player and joins the socket with
     * it, as SplashActivity does before it opens MainActivity. Returns the server's player.
     */
    protected static JSONObject signIn(String mobileNumber, String nickname) throws Exception {
        JSONObject player = server.addPlayer(mobileNumber, nickname);
        AppController app = AppController.getInstance();
        new PreferenceStore(app).savePlayer(app.jsonParser.fromJson(player.toString(), Player.class));
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobileNumber", mobileNumber);
        params.put("nickname", nickname);
        app.sendRequest(SocketEventType.JOIN, params);
        // Blocks until the server holds the JOIN, so later requests cannot overtake it.
        sent("JOIN");
        return player;
    }

    /**
     * Runs what is due on the main looper, such as butterknife's re-enabling of clicks after the
     * last one, which would otherwise stay off for the next test.
     */
    @After
    public void idleHost() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
