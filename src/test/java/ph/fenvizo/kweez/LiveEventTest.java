/*
 * Robolectric tests of the live event flow. The flow runs from the lobby (BeforeEventActivity)
 * through the waiting room (JoinEventActivity) and the quiz (QuizBattleActivity), ending in
 * ConfettiActivity, LoseActivity or WinnersActivity. The helpers build on each other: lobby builds
 * the lobby from a JSON schedule, waitingRoom taps join and takes the next activity, and quiz
 * calls server.next() to move the server's game to its start. play then drives one question
 * through to its tallies. Time is moved only by idling the main looper, so countdowns of minutes
 * run in virtual milliseconds. After every test, leave() sends MULTIPLAYER_DISCONNECT so that the
 * next test finds nobody left in the server's game.
 */
package ph.fenvizo.kweez;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import app.network.AppConstants;
import app.socket.model.SocketEventType;
import app.util.PreferenceStore;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import ph.fenvizo.kweez.activity.BeforeEventActivity;
import ph.fenvizo.kweez.activity.ConfettiActivity;
import ph.fenvizo.kweez.activity.JoinEventActivity;
import ph.fenvizo.kweez.activity.LoseActivity;
import ph.fenvizo.kweez.activity.QuizBattleActivity;
import ph.fenvizo.kweez.activity.WinnersActivity;
import ph.fenvizo.kweez.application.AppController;
import ph.fenvizo.kweez.dialog.BackInGameDialog;
import ph.fenvizo.kweez.dialog.EliminatedDialog;
import ph.fenvizo.kweez.dialog.LivesDialog;
import ph.fenvizo.kweez.dialog.PopUpDialog;
import ph.fenvizo.kweez.model.CallToAction;
import ph.fenvizo.kweez.model.EventSchedule;
import ph.fenvizo.kweez.model.Winner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveEventTest extends AppTestBase {

    /**
     * Each row holds a question and its three choices in button order. The tests treat column 2, 3
     * and 2 as right (366, Pacific, 56), which is choice index 1, 2 and 1.
     */
    private static final String[][] QUESTIONS = {
            {"How many days has a leap year?", "365", "366", "364"},
            {"Which ocean is the largest?", "Atlantic", "Indian", "Pacific"},
            {"What is 7 times 8?", "54", "56", "58"}};
    /**
     * CHOICES and COUNTS share the index 0–2, so a tap on CHOICES[c] is checked in the tally
     * COUNTS[c].
     */
    private static final int[] CHOICES = {R.id.button_choice_1, R.id.button_choice_2, R.id.button_choice_3};
    private static final int[] COUNTS = {R.id.textview_count1, R.id.textview_count2, R.id.textview_count3};

    /**
     * Leaves the live game, so that the next test finds the stand-in's lobby empty.
     */
    @After
    public void leave() {
        forget();
        // The disconnect goes out through the app's own socket connection, and sent() is then
        // called on it so the test does not finish before it is checked.
        AppController.getInstance().sendRequest(SocketEventType.MULTIPLAYER_DISCONNECT, new HashMap<>());
        sent("MULTIPLAYER_DISCONNECT");
    }

    private static void idle(long millis) {
        // idleFor runs every main-looper task due within the span, including posted countdown
        // ticks, without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Opens the lobby as MainActivity does, for the stand-in's live event this far away.
     */
    private static BeforeEventActivity lobby(long remaining, String callToAction) {
        // eventDate is now plus remaining, and remainingTime is remaining itself, so both fields
        // agree. For example, 180000 gives an event three minutes ahead. Gson reads the unquoted
        // names and single quotes because fromJson on a string parses leniently.
        String schedule = "{_id:1,status:1,prize:'1000',prizeLabel:'1,000 bling',eventDate:'"
                + (System.currentTimeMillis() + remaining) + "',remainingTime:'" + remaining + "'}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeforeEventActivity.class)
                .putExtra("event", AppController.getInstance().jsonParser.fromJson(schedule, EventSchedule.class))
                .putExtra("callToAction", AppController.getInstance().jsonParser.fromJson(callToAction, CallToAction.class));
        // setup() runs the activity up to resume, so its countdown has started by the time the
        // test reads the timer.
        return Robolectric.buildActivity(BeforeEventActivity.class, intent).setup().get();
    }

    private static JoinEventActivity waitingRoom(long remaining) {
        // "{}" is a call-to-action with no flags set. Tapping join sends JOIN_MULTIPLAYER, and
        // next() returns the JoinEventActivity that was started.
        lobby(remaining, "{}").findViewById(R.id.button_join).performClick();
        return next(JoinEventActivity.class);
    }

    private static QuizBattleActivity quiz() {
        waitingRoom(180000);
        server.next();
        // The server's next step starts the game, which makes the waiting room open
        // QuizBattleActivity.
        return next(QuizBattleActivity.class);
    }

    /**
     * Asks the stand-in for question i and taps the choice given, if any; returns after the
     * tallies are shown.
     */
    private static void play(QuizBattleActivity quiz, int i, int choice) {
        // The first next() brings question i, and waitFor holds until its text is on screen.
        server.next();
        waitFor(() -> QUESTIONS[i][0].equals(text(quiz, R.id.textview_question)));
        if (choice >= 0) {
            quiz.findViewById(CHOICES[choice]).performClick();
        } else {
            // With a negative choice nothing is tapped; a second next() moves the server past the
            // answer period instead.
            server.next();
        }
        // Both paths end on "Time's up!". One more second then lets the tallies and the result
        // status show.
        waitFor(() -> "Time's up!".equals(text(quiz, R.id.textview_quiz_status)));
        idle(1000);
    }

    @Test
    public void lobbyCountsDownAndJoinOpensTheWaitingRoom() throws Exception {
        signIn("09173000001", "ANA");
        BeforeEventActivity lobby = lobby(180000, "{}");
        // Right after setup the timer reads 00:02:59 for 180000 ms, one second below the remaining
        // time. Sixty seconds of idling lowers it to 00:01:59.
        assertEquals("00:02:59", text(lobby, R.id.textview_timer));
        idle(60000);
        assertEquals("00:01:59", text(lobby, R.id.textview_timer));
        assertEquals("1,000 bling", text(lobby, R.id.textview_prize));
        assertEquals("10", text(lobby, R.id.textview_lives));
        assertEquals(View.VISIBLE, lobby.findViewById(R.id.button_join).getVisibility());
        lobby.findViewById(R.id.button_join).performClick();
        JSONObject join = sent("JOIN_MULTIPLAYER");
        assertEquals("09173000001", join.getString("mobileNumber"));
        assertEquals(1, join.getInt("scheduleId"));
        JoinEventActivity room = next(JoinEventActivity.class);
        // Only this player has joined, so the room count is 1. The lobby finishes once the room
        // opens.
        assertEquals("1", text(room, R.id.textview_user_count));
        assertTrue(lobby.isFinishing());
    }

    @Test
    public void lobbyButtonsFollowTheTimeTheCallToActionAndLives() throws Exception {
        signIn("09173000002", "ANA");
        // Sixty-three minutes out the join button is GONE. The call-to-action flags show the refer
        // and subscribe buttons, while buy stays GONE.
        BeforeEventActivity far = lobby(63 * 60000, "{referFriend:true,subscribe:true}");
        assertEquals(View.GONE, far.findViewById(R.id.button_join).getVisibility());
        assertEquals(View.VISIBLE, far.findViewById(R.id.button_refer).getVisibility());
        assertEquals(View.VISIBLE, far.findViewById(R.id.button_subscribe).getVisibility());
        assertEquals(View.GONE, far.findViewById(R.id.button_buy).getVisibility());
        far.findViewById(R.id.button_refer).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the share intent, whose text begins with the player's nickname.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).startsWith("ANA "));

        // The countdown's end shows that it is time and closes the lobby.
        BeforeEventActivity ending = lobby(2000, "{}");
        // A 2000 ms lobby idled for 3000 ms runs past zero.
        idle(3000);
        assertEquals("It's time!", text(ending, R.id.textview_timer));
        assertTrue(ending.isFinishing());

        signIn("09173000002", "ANA");
        // Signing in again resets the player before setPlayer(…, 4, false, false). With these
        // values the join button stays hidden, and buy, subscribe and a message show.
        setPlayer("09173000002", 4, false, false);
        BeforeEventActivity near = lobby(180000, "{}");
        assertEquals(View.GONE, near.findViewById(R.id.button_join).getVisibility());
        assertEquals(View.VISIBLE, near.findViewById(R.id.button_subscribe).getVisibility());
        assertEquals(View.VISIBLE, near.findViewById(R.id.button_buy).getVisibility());
        assertEquals(View.VISIBLE, near.findViewById(R.id.textview_message).getVisibility());
    }

    @Test
    public void joinRefusedByTheServerPromptsSubscription() throws Exception {
        signIn("09173000003", "ANA");
        // Only the server's record is changed, to unsubscribed with no coins. The server refuses
        // the join, and the app answers with a PopUpDialog that mentions subscribing.
        server.player("09173000003").put("subscribed", false).put("coins", 0);
        lobby(180000, "{}").findViewById(R.id.button_join).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PopUpDialog);
        PopUpDialog prompt = (PopUpDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) prompt.findViewById(R.id.textview_message)).getText().toString().contains("subscribe"));
        prompt.findViewById(R.id.button_ok).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // OK opens a view intent whose link contains "subscriptions".
        assertTrue(store.getDataString().contains("subscriptions"));
    }

    @Test
    public void waitingRoomCountsPlayersPlaysTheStartAndOpensTheQuiz() throws Exception {
        signIn("09173000004", "ANA");
        JoinEventActivity room = waitingRoom(180000);
        server.addPlayer("09173000005", "BEN");
        // A second raw WebSocket, with the same protocol header, joins as another player so the
        // room count can reach 2.
        WebSocket other = new OkHttpClient().newWebSocket(new Request.Builder().url(AppConstants.socketUrl)
                .header(AppConstants.websocketProtocolHeader, AppConstants.bearerToken).build(), new WebSocketListener() { });
        other.send("{event:'JOIN',data:{mobileNumber:'09173000005'}}");
        other.send("{event:'JOIN_MULTIPLAYER',data:{mobileNumber:'09173000005',scheduleId:1}}");
        // await holds until both JOIN_MULTIPLAYER requests have arrived, so the next step starts
        // the game with two players in it.
        server.await("JOIN_MULTIPLAYER", 2);
        server.next();
        waitFor(() -> "2".equals(text(room, R.id.textview_user_count)));
        waitFor(() -> room.findViewById(R.id.layout_countdown).getVisibility() == View.GONE);
        // The start video is played from the raw resource's URI, which ends with the resource id.
        assertTrue(shadowOf((VideoView) room.findViewById(R.id.video_view)).getVideoURIString().endsWith("/" + R.raw.video_event_start));
        QuizBattleActivity quiz = next(QuizBattleActivity.class);
        assertEquals(1, quiz.getIntent().<EventSchedule>getParcelableExtra("schedule").get_id());
        assertTrue(room.isFinishing());
        // The second player leaves, and its socket closes with the normal code 1000, so it does
        // not stay in the server's game for later tests.
        other.send("{event:'MULTIPLAYER_DISCONNECT'}");
        server.await("MULTIPLAYER_DISCONNECT", 1);
        other.close(1000, null);
    }

    @Test
    public void waitingRoomOutlivesItsCountdownAndBackDisconnects() throws Exception {
        JSONObject player = signIn("09173000006", "ANA");
        // A 5000 ms countdown idled for 6000 ms stops at 00:00:00, and the room stays open waiting
        // for the server rather than finishing.
        JoinEventActivity room = waitingRoom(5000);
        idle(6000);
        assertEquals("00:00:00", text(room, R.id.textview_timer_small));
        assertFalse(room.isFinishing());
        room.onBackPressed();
        // Confirming the back prompt sends a disconnect carrying the player id from sign-in and
        // schedule 1, then finishes the room.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JSONObject bye = sent("MULTIPLAYER_DISCONNECT");
        assertEquals(player.getInt("_id"), bye.getInt("playerId"));
        assertEquals(1, bye.getInt("scheduleId"));
        assertTrue(room.isFinishing());
    }

    @Test
    public void liveQuizRightAnswersGoOnToTheWin() throws Exception {
        signIn("09173000007", "ANA");
        QuizBattleActivity quiz = quiz();
        assertEquals("First question", text(quiz, R.id.textview_question_number));
        // Indices 1, 2 and 1 pick 366, Pacific and 56, so every question ends "Correct!".
        int[] choice = {1, 2, 1};
        for (int i = 0; i < 3; i++) {
            play(quiz, i, choice[i]);
            assertEquals("Question " + (i + 1) + "/3", text(quiz, R.id.textview_question_count));
            assertEquals(QUESTIONS[i][1], text(quiz, R.id.textview_choice1));
            assertEquals(QUESTIONS[i][3], text(quiz, R.id.textview_choice3));
            JSONObject answer = sent("MULTIPLAYER_USER_ANSWER");
            assertEquals(QUESTIONS[i][choice[i] + 1], answer.getString("answer"));
            // Question ids run 101, 102, 103 and are sent as strings.
            assertEquals(String.valueOf(101 + i), answer.getString("questionId"));
            assertEquals(1, answer.getInt("scheduleId"));
            // Only this player answered, so the tally under the tapped choice is 1.
            assertEquals("1", text(quiz, COUNTS[choice[i]]));
            assertEquals(View.VISIBLE, quiz.findViewById(R.id.textview_count1).getVisibility());
            assertEquals("Correct!", text(quiz, R.id.textview_quiz_status));
            if (i == 0) {
                // Three seconds after the result, the countdown overlay announces the next
                // question.
                idle(3000);
                assertEquals(View.VISIBLE, quiz.findViewById(R.id.layout_countdown).getVisibility());
                assertEquals("Second question", text(quiz, R.id.textview_question_number));
                // The answer timer's end empties the ring and the overlay's countdown hides it.
                idle(6100);
                // donut_progress keeps its label in a private field named text, so it is read by
                // reflection.
                assertEquals("0", ReflectionHelpers.getField(quiz.findViewById(R.id.donut_progress), "text"));
                assertEquals(View.GONE, quiz.findViewById(R.id.layout_countdown).getVisibility());
                assertFalse(quiz.isFinishing());
            }
        }
        ShadowChoreographer.setPaused(true); // the confetti never stops: frames only as time passes
        // After the last question, this step brings the results. The winner gets ConfettiActivity,
        // and the stored coins are the starting 50 plus the 1000 prize, giving 1050.
        server.next();
        ConfettiActivity confetti = next(ConfettiActivity.class);
        assertEquals("You won 1000 bling", text(confetti, R.id.textview_prize));
        assertEquals(1050, new PreferenceStore(confetti).getPlayer().getCoins());
    }

    @Test
    public void wrongAnswerWithALifeRedeemsItAndPlaysOn() throws Exception {
        signIn("09173000008", "ANA");
        QuizBattleActivity quiz = quiz();
        // Choice 0 on the first question is 365, a wrong answer.
        play(quiz, 0, 0);
        assertEquals("Wrong!", text(quiz, R.id.textview_quiz_status));
        idle(3000);
        // Three seconds after the wrong answer, the lives dialog is the latest dialog.
        LivesDialog lives = (LivesDialog) ShadowDialog.getLatestDialog();
        assertTrue(lives.isShowing());
        lives.findViewById(R.id.button_yes).performClick();
        JSONObject redeem = sent("REDEEM_LIVES");
        // questionId in this request is compared as the number 101, unlike the string sent with an
        // answer.
        assertEquals(101, redeem.get("questionId"));
        assertEquals(1, redeem.getInt("scheduleId"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BackInGameDialog);
        assertEquals("9", text(quiz, R.id.textview_lives));
        // Redeeming takes one life, 10 to 9, and 5 coins, 50 to 45.
        assertEquals(45, new PreferenceStore(quiz).getPlayer().getCoins());
        // After two seconds BackInGameDialog has closed and the next question is announced.
        idle(2000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Second question", text(quiz, R.id.textview_question_number));
        play(quiz, 1, 2);
        assertEquals("Correct!", text(quiz, R.id.textview_quiz_status));
    }

    @Test
    public void wrongAnswerWithoutALifeEliminatesAndLoses() throws Exception {
        signIn("09173000009", "ANA");
        setPlayer("09173000009", 0, true, false);
        QuizBattleActivity quiz = quiz();
        play(quiz, 0, 0);
        // The no-lives popup is the second-to-last dialog shown, because EliminatedDialog follows
        // it at once.
        PopUpDialog noLives = (PopUpDialog) ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
        assertEquals("You have no lives left. Top up to get more.",
                ((TextView) noLives.findViewById(R.id.textview_message)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog() instanceof EliminatedDialog);
        assertEquals("Eliminated", text(quiz, R.id.textview_quiz_status));
        // An eliminated player still sees the next question; -1 passes it without a tap.
        play(quiz, 1, -1);
        // A tap after elimination only shows a toast and sends no answer.
        quiz.findViewById(R.id.button_choice_1).performClick();
        assertEquals("You are eliminated", ShadowToast.getTextOfLatestToast());
        // These steps carry the game to its end. This player is not among the winners, so
        // LoseActivity receives an empty winners list.
        server.next();
        server.next();
        server.next();
        Intent lose = started(LoseActivity.class);
        assertEquals(0, lose.getParcelableArrayListExtra("winners").size());
    }

    @Test
    public void wrongAnswerEliminatesWhenNoLifeIsTaken() throws Exception {
        signIn("09173000010", "ANA");
        QuizBattleActivity quiz = quiz();
        play(quiz, 0, 0);
        idle(3000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LivesDialog);
        // Leaving the lives dialog unanswered for another three seconds eliminates the player, and
        // no REDEEM_LIVES request is ever sent.
        idle(3000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof EliminatedDialog);
        assertEquals("Eliminated", text(quiz, R.id.textview_quiz_status));
        assertNull(server.last("REDEEM_LIVES"));
    }

    @Test
    public void resultsContinueToTheWinners() throws Exception {
        Gson gson = AppController.getInstance().jsonParser;
        // The schedule and winner are built from JSON, so the result screens are tested without
        // playing a game.
        EventSchedule schedule = gson.fromJson("{_id:1,prize:'1000'}", EventSchedule.class);
        Winner winner = gson.fromJson("{prize:1000,mobileNumber:'09173000011',user:{nickname:'ANA',coins:1050}}", Winner.class);
        ArrayList<Winner> winners = new ArrayList<>();
        winners.add(winner);
        Intent lost = new Intent(RuntimeEnvironment.getApplication(), LoseActivity.class)
                .putExtra("winners", new ArrayList<Winner>()).putExtra("schedule", schedule);
        LoseActivity lose = Robolectric.buildActivity(LoseActivity.class, lost).setup().get();
        assertEquals("You lose", text(lose, R.id.textview_status));
        lose.findViewById(R.id.button_continue).performClick();
        // An empty winners list makes WinnersActivity show its no-winners layout.
        assertEquals(View.VISIBLE, next(WinnersActivity.class).findViewById(R.id.layout_no_winners).getVisibility());

        Intent won = new Intent(RuntimeEnvironment.getApplication(), ConfettiActivity.class)
                .putExtra("winners", winners).putExtra("schedule", schedule).putExtra("winner", winner);
        // Paused as in the win test, because the confetti animation keeps asking for frames.
        ShadowChoreographer.setPaused(true);
        ConfettiActivity confetti = Robolectric.buildActivity(ConfettiActivity.class, won).setup().get();
        idle(100); // lays the screen out, so that the click's re-enabling post runs
        assertEquals("You won 1000 bling", text(confetti, R.id.textview_prize));
        confetti.findViewById(R.id.button_continue).performClick();
        WinnersActivity list = next(WinnersActivity.class);
        idle(100);
        // The WinnersActivity header shows the prize as "1000 coins", while each row formats it
        // with a grouping comma.
        assertEquals("1000 coins", text(list, R.id.textview_prize));
        assertEquals(View.GONE, list.findViewById(R.id.layout_no_winners).getVisibility());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertEquals("ANA", ((TextView) rows.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("1,000 coins", ((TextView) rows.getChildAt(0).findViewById(R.id.prize)).getText().toString());
    }
}
