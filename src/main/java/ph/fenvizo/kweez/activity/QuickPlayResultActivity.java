/*
 * Shows the end of a two-player quick match: the topic, each side's nickname, correct answer and
 * time, and an invited, won, lost or draw state colored per side. onCreate first binds the views
 * and reads the topic, topic id, match type and both Answer records from the launching Intent,
 * plus the signed-in Player from PreferenceStore. It then has showResult pick the state from that
 * data. The invited flag set in showResult later decides whether the Play Again button hands a
 * rematch request back to the caller through setResult before the screen closes.
 */
package ph.fenvizo.kweez.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.KeyNames;
import app.util.PreferenceStore;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.model.Answer;
import ph.fenvizo.kweez.model.Player;
import ph.fenvizo.kweez.view.RobotoButton;
import ph.fenvizo.kweez.view.RobotoTextView;

public class QuickPlayResultActivity extends AppCompatActivity {

    @BindView(R.id.layout_winner)
    View layoutWinner;

    @BindView(R.id.layout_loser)
    View layoutLoser;

    @BindView(R.id.textview_topic)
    RobotoTextView textViewTopic;

    @BindView(R.id.textview_status)
    RobotoTextView textViewStatus;

    @BindView(R.id.textview_from_name)
    RobotoTextView textViewFromName;

    @BindView(R.id.textview_from_answer)
    RobotoTextView textViewFromAnswer;

    @BindView(R.id.textview_from_time)
    RobotoTextView textViewFromTime;

    @BindView(R.id.textview_to_name)
    RobotoTextView textViewToName;

    @BindView(R.id.textview_to_answer)
    RobotoTextView textViewToAnswer;

    @BindView(R.id.textview_to_time)
    RobotoTextView textViewToTime;

    @BindView(R.id.imageview_from)
    CircleImageView imageViewFrom;

    @BindView(R.id.imageview_to)
    CircleImageView imageViewTo;

    @BindView(R.id.button_play_again)
    RobotoButton buttonPlayAgain;

    @BindView(R.id.button_home)
    ImageView buttonHome;

    /**
     * Result records of the two sides, read from the KEY_FROM and KEY_TO extras; showResult and
     * onButtonClick dereference both, so they must be present.
     */
    private Answer answerFrom;

    private Answer answerTo;

    /**
     * Set by showResult and read by onButtonClick: when true, a Play Again tap returns no result.
     */
    private boolean invited;

    private String topic;

    /**
     * Defaults to 0 when the extra is absent and is only passed back to the caller for a rematch.
     */
    private int topicId;

    /**
     * Compared case-insensitively against the text_invited string to choose between the invitation
     * view and a finished-match view.
     */
    private String matchType;

    /**
     * Signed-in player whose id decides which side of the match counts as the viewer.
     */
    private Player currentPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_play_result);

        // initData must run first: it binds the views and fills the fields that showResult reads.
        initData();
        showResult();
    }

    private void initData() {
        ButterKnife.bind(this);

        // When the Intent carries no extras, every data field keeps its default of null or 0.
        if (getIntent().getExtras() != null) {
            topic = getIntent().getStringExtra(KeyNames.KEY_TOPIC);
            topicId = getIntent().getIntExtra(KeyNames.KEY_TOPIC_ID, 0);
            matchType = getIntent().getStringExtra(KeyNames.KEY_STATUS);
            answerFrom = getIntent().getParcelableExtra(KeyNames.KEY_FROM);
            answerTo = getIntent().getParcelableExtra(KeyNames.KEY_TO);
        }

        // Initialize Preference Store
        PreferenceStore store = new PreferenceStore(this);
        currentPlayer = store.getPlayer();
    }

    private void showResult() {
        textViewTopic.setText(topic);

        // Set text and values of the "from" player
        textViewFromName.setText(KeyNames.KEY_EMPTY + answerFrom.getNickname());
        // Concatenating with KEY_EMPTY, here and in the neighboring setText calls, hands setText a
        // String whatever the getters return, so a numeric value is never taken as a resource id
        // by the int overload.
        textViewFromAnswer.setText(KeyNames.KEY_EMPTY + answerFrom.getCorrectAnswer());
        textViewFromTime.setText(KeyNames.KEY_EMPTY + answerFrom.getTime());

        // Set text and values of the "to" player
        textViewToName.setText(KeyNames.KEY_EMPTY + answerTo.getNickname());
        textViewToAnswer.setText(KeyNames.KEY_EMPTY + answerTo.getCorrectAnswer());
        textViewToTime.setText(KeyNames.KEY_EMPTY + answerTo.getTime());

        // Invitation case: the loser layout and the msg_waiting_toaccept status show, the from
        // side is green and the to side gray, and only the home button stays visible; the Play
        // Again label is set even though the button is hidden.
        if (matchType.equalsIgnoreCase(getResources().getString(R.string.text_invited))) {
            invited = true;
            layoutLoser.setVisibility(View.VISIBLE);
            layoutWinner.setVisibility(View.GONE);
            textViewStatus.setText(getResources().getString(R.string.msg_waiting_toaccept));
            buttonPlayAgain.setText(getResources().getString(R.string.button_home));
            buttonPlayAgain.setVisibility(View.GONE);
            buttonHome.setVisibility(View.VISIBLE);
            textViewFromAnswer.setTextColor(getResources().getColor(R.color.green));
            textViewFromName.setTextColor(getResources().getColor(R.color.green));
            textViewFromTime.setTextColor(getResources().getColor(R.color.green));
            imageViewFrom.setBorderColor(getResources().getColor(R.color.green));

            textViewToAnswer.setTextColor(getResources().getColor(R.color.gray));
            textViewToName.setTextColor(getResources().getColor(R.color.gray));
            textViewToTime.setTextColor(getResources().getColor(R.color.gray));
            imageViewTo.setBorderColor(getResources().getColor(R.color.gray));
        } else {
            invited = false;
            buttonPlayAgain.setText(getResources().getString(R.string.button_play_again));
            buttonPlayAgain.setVisibility(View.VISIBLE);
            buttonHome.setVisibility(View.VISIBLE);

            // Both sides flagged as winners is treated as a draw, with the winner layout and
            // everything light blue; the early return keeps the per-player branches below from
            // recoloring it.
            if (answerFrom.isWinner() && answerTo.isWinner()) {
                textViewStatus.setText(getResources().getString(R.string.text_draw));
                layoutLoser.setVisibility(View.GONE);
                layoutWinner.setVisibility(View.VISIBLE);

                textViewStatus.setTextColor(getResources().getColor(R.color.light_blue));
                textViewFromAnswer.setTextColor(getResources().getColor(R.color.light_blue));
                textViewFromName.setTextColor(getResources().getColor(R.color.light_blue));
                textViewFromTime.setTextColor(getResources().getColor(R.color.light_blue));
                imageViewFrom.setBorderColor(getResources().getColor(R.color.light_blue));

                textViewToAnswer.setTextColor(getResources().getColor(R.color.light_blue));
                textViewToName.setTextColor(getResources().getColor(R.color.light_blue));
                textViewToTime.setTextColor(getResources().getColor(R.color.light_blue));
                imageViewTo.setBorderColor(getResources().getColor(R.color.light_blue));

                return;
            }

            // The two checks below are independent: the viewer's own side decides won or lost, and
            // the other side gets the opposite color. Example: viewer id 7, answerFrom player id
            // 7, answerFrom not a winner gives the loser layout, text_lose in red, the from side
            // red and the to side green. If the viewer's id matches neither side, no branch runs,
            // and the status text, its color and both layouts keep whatever the layout file set.
            if (currentPlayer.get_id() == answerFrom.getPlayerId()) {
                if (answerFrom.isWinner()) {
                    layoutLoser.setVisibility(View.GONE);
                    layoutWinner.setVisibility(View.VISIBLE);
                    textViewStatus.setText(getResources().getString(R.string.text_won));
                    textViewStatus.setTextColor(getResources().getColor(R.color.green));

                    textViewFromAnswer.setTextColor(getResources().getColor(R.color.green));
                    textViewFromName.setTextColor(getResources().getColor(R.color.green));
                    textViewFromTime.setTextColor(getResources().getColor(R.color.green));
                    imageViewFrom.setBorderColor(getResources().getColor(R.color.green));

                    textViewToAnswer.setTextColor(getResources().getColor(R.color.red));
                    textViewToName.setTextColor(getResources().getColor(R.color.red));
                    textViewToTime.setTextColor(getResources().getColor(R.color.red));
                    imageViewTo.setBorderColor(getResources().getColor(R.color.red));
                } else {
                    layoutLoser.setVisibility(View.VISIBLE);
                    layoutWinner.setVisibility(View.GONE);
                    textViewStatus.setText(getResources().getString(R.string.text_lose));
                    textViewStatus.setTextColor(getResources().getColor(R.color.red));

                    textViewFromAnswer.setTextColor(getResources().getColor(R.color.red));
                    textViewFromName.setTextColor(getResources().getColor(R.color.red));
                    textViewFromTime.setTextColor(getResources().getColor(R.color.red));
                    imageViewFrom.setBorderColor(getResources().getColor(R.color.red));

                    textViewToAnswer.setTextColor(getResources().getColor(R.color.green));
                    textViewToName.setTextColor(getResources().getColor(R.color.green));
                    textViewToTime.setTextColor(getResources().getColor(R.color.green));
                    imageViewTo.setBorderColor(getResources().getColor(R.color.green));
                }
            }

            // Mirror of the branch above for a viewer on the to side; a losing viewer here gets
            // the status text in red_brown instead of red.
            if (currentPlayer.get_id() == answerTo.getPlayerId()) {
                if (answerTo.isWinner()) {
                    layoutLoser.setVisibility(View.GONE);
                    layoutWinner.setVisibility(View.VISIBLE);
                    textViewStatus.setText(getResources().getString(R.string.text_won));
                    textViewStatus.setTextColor(getResources().getColor(R.color.green));

                    textViewToAnswer.setTextColor(getResources().getColor(R.color.green));
                    textViewToName.setTextColor(getResources().getColor(R.color.green));
                    textViewToTime.setTextColor(getResources().getColor(R.color.green));
                    imageViewTo.setBorderColor(getResources().getColor(R.color.green));

                    textViewFromAnswer.setTextColor(getResources().getColor(R.color.red));
                    textViewFromName.setTextColor(getResources().getColor(R.color.red));
                    textViewFromTime.setTextColor(getResources().getColor(R.color.red));
                    imageViewFrom.setBorderColor(getResources().getColor(R.color.red));
                } else {
                    layoutLoser.setVisibility(View.VISIBLE);
                    layoutWinner.setVisibility(View.GONE);
                    textViewStatus.setText(getResources().getString(R.string.text_lose));
                    textViewStatus.setTextColor(getResources().getColor(R.color.red_brown));

                    textViewToAnswer.setTextColor(getResources().getColor(R.color.red));
                    textViewToName.setTextColor(getResources().getColor(R.color.red));
                    textViewToTime.setTextColor(getResources().getColor(R.color.red));
                    imageViewTo.setBorderColor(getResources().getColor(R.color.red));

                    textViewFromAnswer.setTextColor(getResources().getColor(R.color.green));
                    textViewFromName.setTextColor(getResources().getColor(R.color.green));
                    textViewFromTime.setTextColor(getResources().getColor(R.color.green));
                    imageViewFrom.setBorderColor(getResources().getColor(R.color.green));
                }
            }
        }
    }

    /**
     * The play_again case has no break, so it falls through to finish and either button closes the
     * screen. Only a Play Again tap in a non-invited match sets RESULT_OK first; closing through
     * the home button sets no result, so the caller receives RESULT_CANCELED.
     */
    @OnClick({R.id.button_play_again, R.id.button_home})
    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.button_play_again:
                if (!invited) {
                    Intent intent = new Intent();
                    intent.putExtra(KeyNames.KEY_TOPIC_ID, topicId);
                    // The opponent is whichever side is not the viewer: answerTo when the viewer
                    // matches answerFrom, otherwise answerFrom, which includes the case where the
                    // viewer matches neither.
                    if (currentPlayer.get_id() == answerFrom.getPlayerId()) {
                        intent.putExtra(KeyNames.KEY_OPPONENT_ID, answerTo.getPlayerId());
                    } else {
                        intent.putExtra(KeyNames.KEY_OPPONENT_ID, answerFrom.getPlayerId());
                    }
                    setResult(RESULT_OK, intent);
                }

            case R.id.button_home:
                finish();
                break;
        }
    }
}
