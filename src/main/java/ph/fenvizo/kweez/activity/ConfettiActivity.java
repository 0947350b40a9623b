/*
 * Celebrates a winning player. The intent supplies the winner, the full winners list and the event
 * schedule, and onCreate shows the prize, starts confetti and plays applause. Black confetti rains
 * at once, and colored confetti joins one second later; both repeat without end. The continue
 * button hands the winners list and schedule on to WinnersActivity and closes this screen, and
 * onDestroy releases the applause player.
 */
package ph.fenvizo.kweez.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.KeyNames;

import java.util.ArrayList;
import java.util.List;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.model.EventSchedule;
import ph.fenvizo.kweez.model.Winner;
import ph.fenvizo.kweez.view.RobotoTextView;

public class ConfettiActivity extends AppCompatActivity {

    @BindView(R.id.imageview_image)         ImageView imageViewImage;
    @BindView(R.id.textview_status)         RobotoTextView textviewStatus;
    @BindView(R.id.textview_prize)          RobotoTextView textviewPrize;
    @BindView(R.id.container)               ViewGroup container;

    private ArrayList<Winner> winners;
    private Winner winner;
    private EventSchedule eventSchedule;
    private MediaPlayer mediaPlayer;
    /**
     * Holds only the delayed colored confetti manager; the black manager started first is not
     * kept.
     */
    private final List<com.github.jinatonic.confetti.ConfettiManager> confettiManagers = new ArrayList<>();
    private int[] confettiColors;

    /**
     * Also binds the views, so it must run after setContentView. The winner extra must be present,
     * since showConfetti reads its prize.
     */
    private void readIntentData() {
        ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            winners = getIntent().getParcelableArrayListExtra(KeyNames.KEY_WINNERS);
            winner = getIntent().getParcelableExtra(KeyNames.KEY_WINNER);
            eventSchedule = getIntent().getParcelableExtra(KeyNames.KEY_SCHEDULE);
        }
        confettiColors = new int[] {
                Color.parseColor("#9efb6a"),
                Color.parseColor("#6be4e2"),
                Color.parseColor("#a097f6"),
                Color.parseColor("#e3ec63"),
                Color.parseColor("#fe8a57"),
                Color.parseColor("#ed66b7")
        };
    }

    /**
     * Any earlier player is stopped and released before a new one is created, so repeated calls
     * keep at most one MediaPlayer alive.
     */
    private void playApplause() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        mediaPlayer = MediaPlayer.create(ConfettiActivity.this, R.raw.bgx_applause);
        mediaPlayer.start();
    }

    private void showConfetti() {
        textviewPrize.setText("You won " + winner.getPrize() + " bling");

        com.github.jinatonic.confetti.CommonConfetti.rainingConfetti(container, new int[] {Color.BLACK}).infinite();

        // Start the colored confetti one second later
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                confettiManagers.add(com.github.jinatonic.confetti.CommonConfetti.rainingConfetti(container, confettiColors).infinite());
            }
        }, 1000);

        playApplause();

    }

    /**
     * The winners and schedule are passed on as they arrived, and finish removes this screen so
     * that back does not return to the celebration.
     */
    @OnClick(R.id.button_continue)
    public void onButtonClick() {
        Intent intent = new Intent(this, WinnersActivity.class);
        intent.putExtra(KeyNames.KEY_WINNERS, winners);
        intent.putExtra(KeyNames.KEY_SCHEDULE, eventSchedule);
        startActivity(intent);

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_congratulations);
        readIntentData();
        showConfetti();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips the release when no player exists.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
