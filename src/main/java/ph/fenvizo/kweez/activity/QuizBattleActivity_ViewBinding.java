/*
 * Assigns every view QuizBattleActivity uses, from question text and timers to three answer
 * choices with their counts and progress bars, to the activity's fields in one constructor pass.
 * Each lookup fails with the quoted field name if the id is absent or, where a type is given, if
 * the view is of another class. No click listener is set here, so the choice views are only stored
 * as fields.
 */
package ph.fenvizo.kweez.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class QuizBattleActivity_ViewBinding implements Unbinder {

    /**
     * Must run after the activity's layout is inflated; a failing lookup throws and leaves every
     * later field unassigned.
     */
    public QuizBattleActivity_ViewBinding(QuizBattleActivity target, View source) {
        target.textViewQuestionNumber = Utils.findRequiredViewAsType(source, R.id.textview_question_number,
                "field 'textViewQuestionNumber'", RobotoTextView.class);
        target.textViewTimerBig = Utils.findRequiredViewAsType(source, R.id.textview_timer_big, "field 'textViewTimerBig'",
                RobotoTextView.class);
        target.textViewQuizStatus = Utils.findRequiredViewAsType(source, R.id.textview_quiz_status,
                "field 'textViewQuizStatus'", RobotoTextView.class);
        target.textViewQuestionCount = Utils.findRequiredViewAsType(source, R.id.textview_question_count,
                "field 'textViewQuestionCount'", RobotoTextView.class);
        target.textViewQuestion = Utils.findRequiredViewAsType(source, R.id.textview_question, "field 'textViewQuestion'",
                RobotoTextView.class);
        target.textViewUserCount = Utils.findRequiredViewAsType(source, R.id.textview_user_count, "field 'textViewUserCount'",
                RobotoTextView.class);
        target.textViewLives = Utils.findRequiredViewAsType(source, R.id.textview_lives, "field 'textViewLives'",
                RobotoTextView.class);
        target.donutProgress = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'donutProgress'",
                DonutProgress.class);
        // layoutCountdown, like the three choice buttons below, is looked up as a plain View, so
        // the layout may use any widget class for these ids.
        target.layoutCountdown = Utils.findRequiredView(source, R.id.layout_countdown, "field 'layoutCountdown'");
        // progress1 to progress3 are fetched as ProgressBar so the activity can use them through
        // that type; a different widget under these ids fails the cast.
        target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progress1, "field 'progressBar1'",
                ProgressBar.class);
        target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progress2, "field 'progressBar2'",
                ProgressBar.class);
        target.progressBar3 = Utils.findRequiredViewAsType(source, R.id.progress3, "field 'progressBar3'",
                ProgressBar.class);
        // Choices and counts come in matching triples: choice, count, progress bar and button with
        // the same digit in their names belong together.
        target.textViewChoice1 = Utils.findRequiredViewAsType(source, R.id.textview_choice1, "field 'textViewChoice1'",
                RobotoTextView.class);
        target.textViewChoice2 = Utils.findRequiredViewAsType(source, R.id.textview_choice2, "field 'textViewChoice2'",
                RobotoTextView.class);
        target.textViewChoice3 = Utils.findRequiredViewAsType(source, R.id.textview_choice3, "field 'textViewChoice3'",
                RobotoTextView.class);
        target.textViewCount1 = Utils.findRequiredViewAsType(source, R.id.textview_count1, "field 'textViewCount1'",
                RobotoTextView.class);
        target.textViewCount2 = Utils.findRequiredViewAsType(source, R.id.textview_count2, "field 'textViewCount2'",
                RobotoTextView.class);
        target.textViewCount3 = Utils.findRequiredViewAsType(source, R.id.textview_count3, "field 'textViewCount3'",
                RobotoTextView.class);
        target.buttonChoice1 = Utils.findRequiredView(source, R.id.button_choice_1, "field 'buttonChoice1'");
        target.buttonChoice2 = Utils.findRequiredView(source, R.id.button_choice_2, "field 'buttonChoice2'");
        target.buttonChoice3 = Utils.findRequiredView(source, R.id.button_choice_3, "field 'buttonChoice3'");
        // layoutResult is typed as ViewGroup, so any container layout passes the check.
        target.layoutResult = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'layoutResult'",
                ViewGroup.class);
        target.imageViewCorrect = Utils.findRequiredViewAsType(source, R.id.imageview_correct, "field 'imageViewCorrect'",
                ImageView.class);
        target.imageViewWrong = Utils.findRequiredViewAsType(source, R.id.imageview_wrong, "field 'imageViewWrong'",
                ImageView.class);
    }

    /**
     * Does nothing, so the fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
