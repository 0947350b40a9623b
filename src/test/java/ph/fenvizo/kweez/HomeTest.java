/*
 * Robolectric tests of the home screen. Each test sets the server's next event time, signs a
 * player in and builds MainActivity through home(). It then checks the views MainActivity fills,
 * the socket requests it sends (read back by event name through sent()), the activities it starts
 * and the dialogs it shows. The event offset chosen per test decides which branch runs: a day
 * ahead shows the schedule card, three minutes ahead opens BeforeEventActivity, and a minute in
 * the past shows only the next-battle text. startedAny drains the application's queue of started
 * intents, so a call to it uses up every pending start, not only the match.
 */
package ph.fenvizo.kweez;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.database.table.TopicTable;
import app.util.PreferenceStore;
import ph.fenvizo.kweez.activity.BeforeEventActivity;
import ph.fenvizo.kweez.activity.MainActivity;
import ph.fenvizo.kweez.dialog.AnnouncementDialog;
import ph.fenvizo.kweez.dialog.ReferralDialog;
import ph.fenvizo.kweez.fragment.ChallengesFragment;
import ph.fenvizo.kweez.fragment.HomeNewFragment;
import ph.fenvizo.kweez.fragment.LeaderboardFragment;
import ph.fenvizo.kweez.fragment.MarketPlaceFragment;
import ph.fenvizo.kweez.model.EventSchedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    /**
     * Signs in, empties the topic table as SplashActivity does, and opens the home screen with the
     * next event this far away.
     */
    private static MainActivity home(String mobile, long eventIn) throws Exception {
        // eventDate is set before the activity is built, because the schedule reply is read while
        // MainActivity starts. A negative eventIn puts the event in the past.
        server.eventDate = System.currentTimeMillis() + eventIn;
        signIn(mobile, "ANA");
        clearTables();
        // setup() drives create, start and resume, so MainActivity's first requests go out before
        // this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static boolean startedAny(Class<? extends Activity> type) {
        // Each getNextStartedActivity call removes one intent from the queue. The loop stops at
        // the first match or when the queue is empty, so a later check sees only intents not taken
        // here.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // getComponent is null for an intent that names no class, such as a chooser; such
            // intents are skipped instead of failing the comparison.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void homeShowsPlayerScheduleAndSwitchesTabs() throws Exception {
        // A day ahead does not open the lobby, so this test checks the schedule card and that no
        // BeforeEventActivity start was queued.
        MainActivity main = home("09172000001", 24 * 3600 * 1000L);
        assertEquals("ANA", text(main, R.id.textview_nickname));
        assertEquals(server.player("09172000001").getString("referralCode"), text(main, R.id.textview_referral_code));
        assertEquals("50", text(main, R.id.textview_coins));
        assertEquals("10", text(main, R.id.textview_lives));
        // home() emptied the topic table, so two rows appearing here means the topics reply was
        // stored again.
        waitFor(() -> new TopicTable().getTopics().size() == 2);
        assertEquals("Science", new TopicTable().getTopics().get(0).getTopic());
        sent("ANNOUNCEMENTS");
        sent("EVENT_SCHEDULE");
        waitFor(() -> main.findViewById(R.id.layout_schedule).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.button_battle).getVisibility());
        // The date view shows day, month and year on separate lines. The expected text is built
        // from the same eventDate, with the same pattern and the default locale.
        String day = new java.text.SimpleDateFormat("dd\nMMM\nyyyy").format(new java.util.Date(server.eventDate));
        assertEquals(day, text(main, R.id.textview_date));
        assertEquals("1,000\nBling", text(main, R.id.textview_bling));
        assertFalse(startedAny(BeforeEventActivity.class));

        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        // ids and shown are parallel: tapping tab ids[i] must put a fragment of class shown[i] in
        // fragment_container. Home comes last, so the loop ends on the tab it started from.
        int[] ids = {R.id.action_leaderboard, R.id.action_marketplace, R.id.action_challenges, R.id.action_home};
        Class<?>[] shown = {LeaderboardFragment.class, MarketPlaceFragment.class, ChallengesFragment.class, HomeNewFragment.class};
        for (int i = 0; i < ids.length; i++) {
            tabs.findViewById(ids[i]).performClick();
            // Idling the main looper lets the fragment transaction commit before findFragmentById
            // reads the container.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(shown[i], main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
        }
        // The leaderboard request is checked only after the loop has visited that tab.
        sent("LEADERBOARD");
    }

    @Test
    public void nearEventOpensLobbyOnceAndBattleButtonOpensIt() throws Exception {
        // Three minutes ahead, MainActivity opens the lobby by itself and passes event id 1 in the
        // "event" extra.
        MainActivity main = home("09172000002", 3 * 60 * 1000L);
        Intent lobby = started(BeforeEventActivity.class);
        assertEquals(1, ((EventSchedule) lobby.getParcelableExtra("event")).get_id());
        // The stored event date matches the server's. This is the value that the later resume
        // compares against, so it does not open the lobby a second time.
        assertEquals(String.valueOf(server.eventDate), new PreferenceStore(main).getEventDate());
        waitFor(() -> main.findViewById(R.id.button_battle).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.button_battle).performClick();
        lobby = started(BeforeEventActivity.class);
        assertEquals("1000", ((EventSchedule) lobby.getParcelableExtra("event")).getPrize());

        // The home tab asks again when it resumes; the same event does not open the lobby again.
        synchronized (server.received) {
            server.received.clear();
        }
        // Calling onResume on the fragment directly makes it ask for the schedule again without
        // recreating the activity.
        main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).onResume();
        sent("EVENT_SCHEDULE");
        // One second of looper time lets the reply be handled before startedAny checks that no new
        // lobby start was queued.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(startedAny(BeforeEventActivity.class));
    }

    @Test
    public void passedEventShowsOnlyTheNextBattleText() throws Exception {
        // With the event a minute past, started() still takes the lobby start that MainActivity
        // issues. The battle button is then INVISIBLE, keeping its space, while the next-battle
        // text shows.
        MainActivity main = home("09172000003", -60000);
        started(BeforeEventActivity.class);
        waitFor(() -> main.findViewById(R.id.layout_schedule).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.textview_next_battle).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.button_battle).getVisibility());
    }

    @Test
    public void announcementsLeadToTheReferralPromptOnceADay() throws Exception {
        home("09172000005", 24 * 3600 * 1000L);
        AnnouncementDialog news = dialog(AnnouncementDialog.class);
        // QuickPlayTest.row gives the first announcement row of the dialog's list.
        assertEquals("Welcome", ((TextView) QuickPlayTest.row(news, 0).findViewById(R.id.title)).getText().toString());
        click(news, R.id.button_ok);
        assertFalse(news.isShowing());
        ReferralDialog referral = dialog(ReferralDialog.class);
        TextView code = referral.findViewById(R.id.edittext_referral_code);
        code.setText("kwz01");
        // The five-character code does not close the dialog.
        referral.findViewById(R.id.button_neutral).performClick();
        assertTrue(referral.isShowing());
        shadowOf(android.os.Looper.getMainLooper()).idle(); // butterknife takes one click a frame
        code.setText("kwz001");
        // The field upper-cases what is typed, so "kwz001" reads back as "KWZ001", and that is the
        // code sent.
        assertEquals("KWZ001", code.getText().toString());
        referral.findViewById(R.id.button_neutral).performClick();
        assertEquals("KWZ001", sent("REFERRAL").getString("referralCode"));
        assertEquals(server.player("09172000005").getInt("_id"), sent("REFERRAL").getInt("playerId"));
        sent("PROMOS");
        // The toast names the referrer taken from the REFERRAL reply.
        waitFor(() -> "Referred by MARIA".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(referral.isShowing());

        // A second start the same day goes straight to the promos.
        forget();
        // The second start happens on the same day, so the stored announcement time makes
        // MainActivity request promos without showing the announcement dialog.
        clearTables();
        Robolectric.buildActivity(MainActivity.class).setup();
        sent("PROMOS");
        assertFalse(ShadowDialog.getLatestDialog() instanceof AnnouncementDialog);
    }
}
