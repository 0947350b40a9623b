/*
 * Wires QuickPlayResultActivity's views into its fields and routes clicks on the Play Again and
 * home buttons to its onButtonClick. The constructor does everything in one pass and fails with
 * the quoted field name when an id is missing or a view has the wrong class, so it must run after
 * setContentView.
 */
package ph.fenvizo.kweez.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoButton;
import ph.fenvizo.kweez.view.RobotoTextView;

public class QuickPlayResultActivity_ViewBinding implements Unbinder {

    public QuickPlayResultActivity_ViewBinding(final QuickPlayResultActivity target, View source) {
        target.textViewTopic = Utils.findRequiredViewAsType(source, R.id.textview_topic, "field 'textViewTopic'",
                RobotoTextView.class);
        target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textview_status, "field 'textViewStatus'",
                RobotoTextView.class);
        target.textViewFromName = Utils.findRequiredViewAsType(source, R.id.textview_from_name, "field 'textViewFromName'",
                RobotoTextView.class);
        target.textViewFromAnswer = Utils.findRequiredViewAsType(source, R.id.textview_from_answer,
                "field 'textViewFromAnswer'", RobotoTextView.class);
        target.textViewFromTime = Utils.findRequiredViewAsType(source, R.id.textview_from_time, "field 'textViewFromTime'",
                RobotoTextView.class);
        target.textViewToName = Utils.findRequiredViewAsType(source, R.id.textview_to_name, "field 'textViewToName'",
                RobotoTextView.class);
        target.textViewToAnswer = Utils.findRequiredViewAsType(source, R.id.textview_to_answer,
                "field 'textViewToAnswer'", RobotoTextView.class);
        target.textViewToTime = Utils.findRequiredViewAsType(source, R.id.textview_to_time, "field 'textViewToTime'",
                RobotoTextView.class);
        target.layoutLoser = Utils.findRequiredView(source, R.id.layout_loser, "field 'layoutLoser'");
        target.layoutWinner = Utils.findRequiredView(source, R.id.layout_winner, "field 'layoutWinner'");
        target.imageViewTo = Utils.findRequiredViewAsType(source, R.id.imageview_to, "field 'imageViewTo'",
                CircleImageView.class);
        target.imageViewFrom = Utils.findRequiredViewAsType(source, R.id.imageview_from, "field 'imageViewFrom'",
                CircleImageView.class);
        // One lookup per button serves both the field cast and the click listener, which is why
        // its description names the field and the method together.
        View view;
        view = Utils.findRequiredView(source, R.id.button_play_again, "field 'buttonPlayAgain' and method 'onButtonClick'");
        target.buttonPlayAgain = Utils.castView(view, R.id.button_play_again, "field 'buttonPlayAgain'",
                RobotoButton.class);
        // DebouncingOnClickListener drops a click that arrives before the re-enable from an
        // earlier one has been posted back to the main thread, so a quick double tap reaches
        // onButtonClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        // The home button is bound as an ImageView yet shares the same handler, which tells the
        // two buttons apart by view id.
        view = Utils.findRequiredView(source, R.id.button_home, "field 'buttonHome' and method 'onButtonClick'");
        target.buttonHome = Utils.castView(view, R.id.button_home, "field 'buttonHome'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
    }

    /**
     * Empty, so unbinding neither clears the fields nor removes the click listeners.
     */
    @Override
    public void unbind() {
    }
}
