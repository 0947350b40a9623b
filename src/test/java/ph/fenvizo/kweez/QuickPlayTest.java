/*
 * Robolectric tests of quick play, from choosing a topic on the home screen through the opponent
 * search and the seven-question battle to the result screen and play again. The fake server feeds
 * the battle one scripted message per server.next(), and each question takes two steps: the
 * question itself, then the message that closes it. After the last question, one more step sends
 * the result. Timers run on the shared main looper, so tests advance it with idleFor, and forget()
 * clears recorded messages so a later sent/last check sees only newer traffic. question, playOut
 * and pickTopic depend on this ordering.
 */
package ph.fenvizo.kweez;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.SoundPool;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.database.table.TopicTable;
import ph.fenvizo.kweez.activity.CategoryListActivity;
import ph.fenvizo.kweez.activity.MainActivity;
import ph.fenvizo.kweez.activity.QuickPlayActivity;
import ph.fenvizo.kweez.activity.QuickPlayResultActivity;
import ph.fenvizo.kweez.dialog.SearchOpponentDialog;
import ph.fenvizo.kweez.model.Answer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuickPlayTest extends AppTestBase {

    /**
     * Waits until the list of an activity or a dialog shows a row at this position, and returns that row.
     */
    static View row(Object from, int position) {
        // A one-element array lets the polling lambda hand the found holder back out.
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        waitFor(() -> {
            // The list is looked up on every poll because it may not exist yet; the source may be
            // a dialog or an activity.
            RecyclerView list = from instanceof Dialog ? ((Dialog) from).findViewById(R.id.recyclerview) : ((Activity) from).findViewById(R.id.recyclerview);
            return list != null && (holder[0] = list.findViewHolderForAdapterPosition(position)) != null;
        });
        return holder[0].itemView;
    }

    static int background(View view) {
        // Compares backgrounds by the drawable resource they were inflated from, such as
        // btn_ques_green or btn_ques_red.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Home's quick play button, the stored topics, a topic tap and the opponent search: the
     * battle screen it opens.
     */
    private static QuickPlayActivity pickTopic(MainActivity main, int position) {
        // Waits until both topics from the server are stored, since the category list reads them
        // from TopicTable.
        waitFor(() -> new TopicTable().getTopics().size() == 2);
        main.findViewById(R.id.button_quickplay).performClick();
        CategoryListActivity list = next(CategoryListActivity.class);
        RecyclerView topics = list.findViewById(R.id.recyclerview);
        assertEquals(2, topics.getAdapter().getItemCount());
        // In the fake data, position 0 is topic 1 and position 1 is topic 2.
        topics.findViewHolderForAdapterPosition(position).itemView.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SearchOpponentDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Fifteen seconds of looper time let the search dialog finish and the battle activity
        // start.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
        return next(QuickPlayActivity.class);
    }

    private static QuickPlayActivity pickTopic(int position) {
        return pickTopic(Robolectric.buildActivity(MainActivity.class).setup().get(), position);
    }

    /**
     * Sends the next question and waits until its four choices are revealed and enabled.
     */
    static LinearLayout question(QuickPlayActivity battle) {
        LinearLayout choices = battle.findViewById(R.id.layout_buttons);
        // The old first child is kept so the wait can tell when the choices have been rebuilt for
        // the new question, not just left from the last one.
        View old = choices.getChildAt(0);
        server.next();
        waitFor(() -> choices.getChildAt(0) != old && choices.getChildCount() == 4 && choices.getChildAt(3).isEnabled());
        return choices;
    }

    /**
     * Lets the questions left go unanswered, then sends the result.
     */
    static void playOut(QuickPlayActivity battle, int questions) {
        // After the last question, the extra step sends the result. A fresh battle needs 7 here,
        // and one with a question already played needs 6.
        for (int i = 0; i < questions; i++) {
            question(battle);
            server.next();
        }
        server.next();
    }

    @Test
    public void topicInvitesAnOpponentAndOpensTheBattle() throws Exception {
        signIn("09172000001", "ANA");
        QuickPlayActivity battle = pickTopic(1);
        assertEquals(2, sent("INVITE_CHALLENGE").getInt("topicId"));
        assertEquals("ANA", text(battle, R.id.textview_from));
        assertEquals("MARIA", text(battle, R.id.textview_to));
        assertEquals("Question 1/7", text(battle, R.id.textview_question_number));
    }

    @Test
    public void battleTakesAnAnswerShowsPointsAndEndsInTheResult() throws Exception {
        signIn("09172000002", "BEN");
        QuickPlayActivity battle = pickTopic(0);
        LinearLayout choices = question(battle);
        SoundPool sounds = ReflectionHelpers.getField(battle, "soundPool");
        assertEquals("Which planet is the Red Planet?", text(battle, R.id.textview_question));
        assertEquals("Mars", ((TextView) choices.getChildAt(1)).getText().toString());
        // The timer starts 1.5 s after the choices are built; 2.5 s into it, 3 s count as used.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3200));
        choices.getChildAt(1).performClick();
        JSONObject answer = sent("ANSWER_CHALLENGE");
        assertEquals("Mars", answer.getString("answer"));
        assertEquals(11, answer.getInt("questionId"));
        // The answer reports 3 seconds used, matching the 3.2 s of looper time described above.
        assertEquals(3, answer.getInt("time"));
        // After one answer, every choice is disabled so a second tap cannot send again.
        assertFalse(choices.getChildAt(0).isEnabled());
        waitFor(() -> text(battle, R.id.textview_quiz_status).equals("Correct!"));
        assertEquals("17", text(battle, R.id.textview_points_from));
        assertEquals("16", text(battle, R.id.textview_points_to));
        assertEquals(R.drawable.btn_ques_green, background(choices.getChildAt(1)));
        // Plays out the six remaining questions of seven.
        playOut(battle, 6);
        // Each question's sounds replace the last ones, which are released (player state 0).
        assertEquals(0, (int) ReflectionHelpers.getField(sounds, "mState"));
        QuickPlayResultActivity result = next(QuickPlayResultActivity.class);
        assertTrue(battle.isFinishing());
        assertEquals("Science", text(result, R.id.textview_topic));
        assertEquals("BEN", text(result, R.id.textview_from_name));
        // One correct answer was given, and it shows as "1".
        assertEquals("1", text(result, R.id.textview_from_answer));
        assertEquals("MARIA", text(result, R.id.textview_to_name));
        assertEquals("You lose", text(result, R.id.textview_status));
    }

    @Test
    public void wrongOrMissedAnswersMarkTheRightChoice() throws Exception {
        signIn("09172000003", "CARL");
        QuickPlayActivity battle = pickTopic(0);
        // The first question is skipped along with its closing message.
        question(battle);
        server.next();
        LinearLayout choices = question(battle);
        // Child 0 is wrong; the right choice, child 2, is marked green alongside the red tap.
        choices.getChildAt(0).performClick();
        waitFor(() -> background(choices.getChildAt(0)) == R.drawable.btn_ques_red);
        assertEquals("Wrong!", text(battle, R.id.textview_quiz_status));
        assertEquals(R.drawable.btn_ques_green, background(choices.getChildAt(2)));

        LinearLayout late = question(battle);
        // Clears the earlier answer so the final check sees only what this missed question sent.
        forget();
        // Twelve seconds let the question's timer run out unanswered before the closing message
        // reveals choice 1 as right.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(12));
        server.next();
        waitFor(() -> background(late.getChildAt(1)) == R.drawable.btn_ques_green);
        assertEquals("Wrong!", text(battle, R.id.textview_quiz_status));
        assertNull(server.last("ANSWER_CHALLENGE"));
    }

    @Test
    public void imageQuestionWaitsForItsImage() throws Exception {
        signIn("09172000004", "DINA");
        QuickPlayActivity battle = pickTopic(1);
        // The image view is read before the question so its visibility can be checked on both
        // questions.
        ImageView image = battle.findViewById(R.id.imageview_question);
        LinearLayout choices = question(battle);
        assertEquals("Which flag is this?", text(battle, R.id.textview_question));
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(image.getDrawable());
        assertEquals("Philippines", ((TextView) choices.getChildAt(1)).getText().toString());
        server.next();
        question(battle);
        assertEquals("What is the capital?", text(battle, R.id.textview_question));
        // A text-only question hides the image again.
        assertEquals(View.GONE, image.getVisibility());
    }

    @Test
    public void backAsksBeforeQuitting() throws Exception {
        signIn("09172000005", "EVA");
        QuickPlayActivity battle = pickTopic(0);
        // Back only asks. The negative button keeps the battle open, while the positive one
        // finishes it and posts USER_QUIT with the quizId from the launching intent.
        battle.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to quit?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(battle.isFinishing());
        battle.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(battle.isFinishing());
        assertEquals(battle.getIntent().getIntExtra("quizId", -1), sent("USER_QUIT").getInt("quizId"));
    }

    /**
     * Puts the other player in "from" and this player in "to", so the winner flags decide the
     * status: only mine wins, only the other wins, or both for a draw.
     */
    private static QuickPlayResultActivity result(int me, String status, boolean iWin, boolean otherWins) {
        Answer mine = new Answer();
        mine.setPlayerId(me);
        mine.setNickname("FAYE");
        mine.setWinner(iWin);
        Answer other = new Answer();
        other.setPlayerId(1);
        other.setNickname("MARIA");
        other.setWinner(otherWins);
        // As MainActivity sends it after a result is asked for; the player here is the invited side.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuickPlayResultActivity.class)
                .putExtra("topic", "Science").putExtra("topicId", 1).putExtra("status", status)
                .putExtra("from", other).putExtra("to", mine);
        return Robolectric.buildActivity(QuickPlayResultActivity.class, intent).setup().get();
    }

    @Test
    public void resultShowsWinLoseDrawOrWaiting() throws Exception {
        int me = signIn("09172000006", "FAYE").getInt("_id");
        QuickPlayResultActivity won = result(me, "COMPLETED", true, false);
        assertEquals("You won", text(won, R.id.textview_status));
        assertEquals(View.VISIBLE, won.findViewById(R.id.layout_winner).getVisibility());
        QuickPlayResultActivity lost = result(me, "COMPLETED", false, true);
        assertEquals("You lose", text(lost, R.id.textview_status));
        assertEquals(View.VISIBLE, lost.findViewById(R.id.layout_loser).getVisibility());
        assertEquals("Draw", text(result(me, "COMPLETED", true, true), R.id.textview_status));
        // INVITED shows the waiting text and hides play again; home still finishes the screen.
        QuickPlayResultActivity waiting = result(me, "INVITED", false, false);
        assertEquals("Waiting for your opponent to accept", text(waiting, R.id.textview_status));
        assertEquals(View.GONE, waiting.findViewById(R.id.button_play_again).getVisibility());
        waiting.findViewById(R.id.button_home).performClick();
        assertTrue(waiting.isFinishing());
    }

    @Test
    public void playAgainInvitesTheOpponentThroughMain() throws Exception {
        signIn("09172000007", "GINO");
        // The controller is kept so main can be resumed and given the result screen's activity
        // result later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        playOut(pickTopic(main.get(), 0), 7);
        next(QuickPlayResultActivity.class).findViewById(R.id.button_home).performClick();
        resume(main);
        main.get().findViewById(R.id.action_challenges).performClick();
        // Row 1 of the challenges list is the battle just finished, and its view_result opens the
        // stored result.
        row(main.get(), 1).findViewById(R.id.view_result).performClick();
        QuickPlayResultActivity result = next(QuickPlayResultActivity.class);
        assertEquals("GINO", text(result, R.id.textview_from_name));
        result.findViewById(R.id.button_play_again).performClick();
        assertTrue(result.isFinishing());
        // Clears the battle's messages so sent finds the new invite.
        forget();
        // Passes the result screen's result back to main by hand, and main then posts
        // INVITE_CHALLENGE for the same topic and opponent.
        shadowOf(main.get()).receiveResult(result.getIntent(), shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        JSONObject invite = sent("INVITE_CHALLENGE");
        assertEquals(1, invite.getInt("topicId"));
        // The invite's opponentId must be the server's player id for the opponent in that battle.
        assertEquals(server.player("09170000001").getInt("_id"), invite.getInt("opponentId"));
        QuickPlayActivity battle = next(QuickPlayActivity.class);
        assertEquals("GINO", text(battle, R.id.textview_from));
        assertEquals("MARIA", text(battle, R.id.textview_to));
        assertEquals("Question 1/7", text(battle, R.id.textview_question_number));
    }
}
