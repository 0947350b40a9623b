/*
 * Drives the challenges tab, the notification list and the leaderboard tab end to end against
 * GameServer, checking both what the app sends and what it shows. Each test signs in its own
 * mobile number and nickname. Row positions follow the server's list: row 0 is an open challenge,
 * and after a battle is played the finished one appears at row 1.
 */
package ph.fenvizo.kweez;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import ph.fenvizo.kweez.activity.MainActivity;
import ph.fenvizo.kweez.activity.NotificationActivity;
import ph.fenvizo.kweez.activity.QuickPlayActivity;
import ph.fenvizo.kweez.activity.QuickPlayResultActivity;

import static org.junit.Assert.assertEquals;
import static ph.fenvizo.kweez.QuickPlayTest.playOut;
import static ph.fenvizo.kweez.QuickPlayTest.row;

public class ChallengesTest extends AppTestBase {

    /**
     * Searches one list row rather than the whole screen, which the activity-level text helper
     * would search.
     */
    private static String label(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static ActivityController<MainActivity> tab(int id) {
        // Waits for the home tab's schedule first, so its reply cannot land after the switch, and
        // then clicks the tab's view.
        ActivityController<MainActivity> main = scheduled(Robolectric.buildActivity(MainActivity.class).setup());
        main.get().findViewById(id).performClick();
        return main;
    }

    @Test
    public void challengesTabAcceptsAChallengeAndViewsItsResult() throws Exception {
        JSONObject me = signIn("09173000001", "HANS");
        // The assertions below rely on this object being the one the server answers from: with
        // these counts, the tab shows 2 wins and 1 loss.
        me.getJSONObject("battleCount").put("win", 2).put("lose", 1);
        ActivityController<MainActivity> main = tab(R.id.action_challenges);
        // The tab asks for notifications with the signed-in player's id.
        assertEquals(me.getInt("_id"), sent("NOTIFICATIONS").getInt("playerId"));
        View invite = row(main.get(), 0);
        assertEquals("MARIA challenges you in Science", label(invite, R.id.message));
        // An open challenge shows accept controls, not the result link.
        assertEquals(View.GONE, invite.findViewById(R.id.view_result).getVisibility());
        assertEquals("2", text(main.get(), R.id.textview_win));
        assertEquals("1", text(main.get(), R.id.textview_lose));
        invite.findViewById(R.id.accept).performClick();
        JSONObject accept = sent("ACCEPT_CHALLENGE");
        QuickPlayActivity battle = next(QuickPlayActivity.class);
        assertEquals("MARIA", text(battle, R.id.textview_from));
        assertEquals("HANS", text(battle, R.id.textview_to));
        // The battle screen's quizId must equal the one the accept message carried.
        assertEquals(battle.getIntent().getIntExtra("quizId", 0), accept.getInt("quizId"));

        // Plays the battle through with QuickPlayTest's helper; closing the result screen and
        // resuming then reloads the list.
        playOut(battle, 7);
        next(QuickPlayResultActivity.class).finish();
        // Resuming makes the tab ask for its list again, now with the finished battle in row 1.
        main.pause().resume();
        row(main.get(), 1).findViewById(R.id.view_result).performClick();
        JSONObject asked = sent("QUIZ_RESULT");
        assertEquals(accept.getInt("quizId"), asked.getInt("quizId"));
        assertEquals("09173000001", asked.getString("mobileNumber"));
        QuickPlayResultActivity result = next(QuickPlayResultActivity.class);
        assertEquals("Science", text(result, R.id.textview_topic));
        assertEquals("MARIA", text(result, R.id.textview_from_name));
        assertEquals("HANS", text(result, R.id.textview_to_name));
        assertEquals("You lose", text(result, R.id.textview_status));
    }

    @Test
    public void declineMarksTheRowAtOnce() throws Exception {
        signIn("09173000002", "IDA");
        ActivityController<MainActivity> main = tab(R.id.action_challenges);
        row(main.get(), 0).findViewById(R.id.decline).performClick();
        // The row must change before the server's receipt is checked, showing that the decline is
        // drawn without waiting for a reply.
        waitFor(() -> row(main.get(), 0).findViewById(R.id.layout_accept).getVisibility() == View.GONE);
        sent("DECLINE_CHALLENGE");
        // Asked again, the server's list shows the row declined too.
        RecyclerView list = main.get().findViewById(R.id.recyclerview);
        // The adapter reference is compared, so the wait ends only when a fresh list has replaced
        // the old one still on screen.
        Object before = list.getAdapter();
        main.pause().resume();
        waitFor(() -> list.getAdapter() != before);
        assertEquals(View.GONE, row(main.get(), 0).findViewById(R.id.layout_accept).getVisibility());
    }

    @Test
    public void noChallengesShowsTheInvitePanel() throws Exception {
        signIn("09173000003", "JOY");
        ActivityController<MainActivity> main = tab(R.id.action_challenges);
        sent("NOTIFICATIONS");
        // Reaching row 0 ensures the server's first list is shown before the empty one is pushed,
        // so the first list cannot arrive last and hide the invite panel.
        row(main.get(), 0);
        // Pushes a NOTIFICATIONS message with no rows and zero counts, shaped like a server reply.
        server.send(new JSONObject().put("event", "NOTIFICATIONS").put("status", true).put("data", new JSONObject()
                .put("notifications", new JSONArray()).put("battleCount", new JSONObject().put("win", 0).put("lose", 0).put("draw", 0))));
        waitFor(() -> main.get().findViewById(R.id.layout_invite).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.get().findViewById(R.id.layout_challenges).getVisibility());
    }

    @Test
    public void notificationListAcceptsAndViewsResults() throws Exception {
        JSONObject me = signIn("09173000004", "KIM");
        // The standalone notification screen asks for the same list as the tab.
        ActivityController<NotificationActivity> screen = Robolectric.buildActivity(NotificationActivity.class).setup();
        assertEquals(me.getInt("_id"), sent("NOTIFICATIONS").getInt("playerId"));
        row(screen.get(), 0).findViewById(R.id.accept).performClick();
        JSONObject accept = sent("ACCEPT_CHALLENGE");
        QuickPlayActivity battle = next(QuickPlayActivity.class);
        assertEquals("MARIA", text(battle, R.id.textview_from));
        assertEquals("KIM", text(battle, R.id.textview_to));

        playOut(battle, 7);
        next(QuickPlayResultActivity.class).finish();
        // Resuming reloads the list so the finished battle appears in row 1.
        screen.pause().resume();
        row(screen.get(), 1).findViewById(R.id.view_result).performClick();
        assertEquals(accept.getInt("quizId"), sent("QUIZ_RESULT").getInt("quizId"));
        QuickPlayResultActivity result = next(QuickPlayResultActivity.class);
        assertEquals("KIM", text(result, R.id.textview_to_name));
        assertEquals("You lose", text(result, R.id.textview_status));
    }

    @Test
    public void notificationListMarksADeclineOnTheServersReply() throws Exception {
        signIn("09173000005", "LEO");
        ActivityController<NotificationActivity> screen = Robolectric.buildActivity(NotificationActivity.class).setup();
        row(screen.get(), 0).findViewById(R.id.decline).performClick();
        // Here the wait follows the server's receipt, because this screen marks the row only when
        // the reply comes.
        sent("DECLINE_CHALLENGE");
        waitFor(() -> row(screen.get(), 0).findViewById(R.id.layout_accept).getVisibility() == View.GONE);
    }

    @Test
    public void leaderboardListsRankNicknameAndCoins() throws Exception {
        signIn("09173000006", "MIA");
        ActivityController<MainActivity> main = tab(R.id.action_leaderboard);
        sent("LEADERBOARD");
        View first = row(main.get(), 0);
        // Rank is one-based, and points show as the count followed by " coins".
        assertEquals("1", label(first, R.id.rank));
        assertEquals("MARIA", label(first, R.id.name));
        assertEquals("120 coins", label(first, R.id.points));
        assertEquals("2", label(row(main.get(), 1), R.id.rank));
        assertEquals("JUAN", label(row(main.get(), 1), R.id.name));
    }
}
