/*
 * Looks up every view QuickPlayActivity needs in an inflated hierarchy and assigns each one
 * straight to the activity's fields, so those fields must be non-private members of the same
 * package. All the work happens in the constructor, which must run after the layout is set and
 * before the activity reads any bound field. Each lookup fails at once with the quoted field name
 * if the id is absent or, for typed lookups, if the view is of another class.
 */
package ph.fenvizo.kweez.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class QuickPlayActivity_ViewBinding implements Unbinder {

    /**
     * Lookups run in declaration order and stop at the first failure, so a layout missing one id
     * leaves every field after it unassigned.
     */
    public QuickPlayActivity_ViewBinding(QuickPlayActivity target, View source) {
        // layoutVs uses the plain View lookup, which skips the type check, so any view class may
        // carry this id.
        target.layoutVs = Utils.findRequiredView(source, R.id.layout_vs, "field 'layoutVs'");
        target.textViewFrom = Utils.findRequiredViewAsType(source, R.id.textview_from, "field 'textViewFrom'",
                RobotoTextView.class);
        target.textViewFromRank = Utils.findRequiredViewAsType(source, R.id.textview_from_rank,
                "field 'textViewFromRank'", RobotoTextView.class);
        target.textViewTo = Utils.findRequiredViewAsType(source, R.id.textview_to, "field 'textViewTo'",
                RobotoTextView.class);
        target.textViewToRank = Utils.findRequiredViewAsType(source, R.id.textview_to_rank, "field 'textViewToRank'",
                RobotoTextView.class);
        target.textViewQuizStatus = Utils.findRequiredViewAsType(source, R.id.textview_quiz_status,
                "field 'textViewQuizStatus'", RobotoTextView.class);
        target.textViewQuestionNumber = Utils.findRequiredViewAsType(source, R.id.textview_question_number,
                "field 'textViewQuestionNumber'", RobotoTextView.class);
        target.textViewQuestion = Utils.findRequiredViewAsType(source, R.id.textview_question, "field 'textViewQuestion'",
                RobotoTextView.class);
        target.imageViewQuestion = Utils.findRequiredViewAsType(source, R.id.imageview_question, "field 'imageViewQuestion'",
                ImageView.class);
        target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layout_buttons, "field 'layoutButtons'",
                LinearLayout.class);
        target.textViewPointsTo = Utils.findRequiredViewAsType(source, R.id.textview_points_to, "field 'textViewPointsTo'",
                RobotoTextView.class);
        target.textViewNicknameTo = Utils.findRequiredViewAsType(source, R.id.textview_nickname_to,
                "field 'textViewNicknameTo'", RobotoTextView.class);
        target.textViewPointsFrom = Utils.findRequiredViewAsType(source, R.id.textview_points_from, "field 'textViewPointsFrom'",
                RobotoTextView.class);
        target.textViewNicknameFrom = Utils.findRequiredViewAsType(source, R.id.textview_nickname_from,
                "field 'textViewNicknameFrom'", RobotoTextView.class);
        // The cast fails if the layout declares a widget other than the circleprogress
        // DonutProgress under donut_progress.
        target.donutProgress = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'donutProgress'",
                DonutProgress.class);
        target.layoutResult = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'layoutResult'",
                ViewGroup.class);
        target.imageViewCorrect = Utils.findRequiredViewAsType(source, R.id.imageview_correct, "field 'imageViewCorrect'",
                ImageView.class);
        target.imageViewWrong = Utils.findRequiredViewAsType(source, R.id.imageview_wrong, "field 'imageViewWrong'",
                ImageView.class);
    }

    /**
     * Has no body, so unbinding leaves every field of the activity pointing at its view.
     */
    @Override
    public void unbind() {
    }
}
