/*
 * Runs the waiting room before a multiplayer event: it loops a countdown video, shows the player
 * count and an hours:minutes:seconds timer fed by ListenerCountdownTimer, and reacts to socket
 * messages that arrive through AppController. EVENT_SCHEDULE swaps in a one-shot start video and
 * then a prize animation, START_GAME opens QuizBattleActivity a second later, and
 * MULTIPLAYER_USERS refreshes the count. Setup happens on the first onResume, where a null
 * appController marks the first run; later resumes only reattach the activity. Back asks before
 * quitting and, on yes, sends MULTIPLAYER_DISCONNECT.
 */
package ph.fenvizo.kweez.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.countdown.CountdownListener;
import app.socket.SocketMessageListener;
import app.socket.model.SocketEventType;
import app.util.KeyNames;
import app.util.ListenerCountdownTimer;
import app.util.PreferenceStore;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.application.AppController;
import ph.fenvizo.kweez.dialog.PopUpDialog;
import ph.fenvizo.kweez.model.EventSchedule;
import ph.fenvizo.kweez.model.Player;
import ph.fenvizo.kweez.view.RobotoTextView;

public class JoinEventActivity extends AppCompatActivity implements CountdownListener, SocketMessageListener {

    @BindView(R.id.video_view) VideoView videoView;
    @BindView(R.id.textview_user_count) RobotoTextView textViewUserCount;
    @BindView(R.id.textview_timer_small) RobotoTextView textViewTimerSmall;
    @BindView(R.id.textview_prize) RobotoTextView textViewPrize;
    @BindView(R.id.imageview_gif) ImageView imageViewGif;
    @BindView(R.id.layout_countdown) View layoutCountdown;
    @BindView(R.id.layout_video) View layoutVideo;
    @BindView(R.id.layout_gif) View layoutGif;

    /**
     * Created in startVideoAndCountdown and cancelled on quit, on game start and when the primary
     * countdown ends. Those cancel calls assume onResume has already run setup.
     */
    private ListenerCountdownTimer countDownTimer;
    /**
     * Starts from the intent extra and is replaced by each successful MULTIPLAYER_USERS reply.
     */
    private String userCount;
    /**
     * Read from the KEY_EVENT extra. It supplies the remaining time, schedule id and prize, and is
     * forwarded under KEY_SCHEDULE to QuizBattleActivity.
     */
    private EventSchedule eventSchedule;
    /**
     * Doubles as the first-run flag in onResume: it stays null until bindViewsAndExtras runs.
     */
    private AppController appController;

    private void bindViewsAndExtras() {
        ButterKnife.bind(this);
        appController = AppController.getInstance();
        // Attaches this activity to the shared controller; onResume repeats this on every later
        // resume.
        appController.attachActivity(this);

        if (getIntent().getExtras() != null) {
            userCount = getIntent().getStringExtra(KeyNames.KEY_NUMBER_OF_USERS);
            eventSchedule = getIntent().getParcelableExtra(KeyNames.KEY_EVENT);
        }
    }

    private void startVideoAndCountdown() {
        textViewUserCount.setText(userCount);

        // bundled raw countdown video resource
        Uri countdown = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video_countdown);
        videoView.setVisibility(View.VISIBLE);
        videoView.setVideoURI(countdown);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping keeps the countdown clip playing until an EVENT_SCHEDULE message
                // replaces it.
                mp.setLooping(true);
                mp.start();
            }
        });

        // The schedule's remaining time, passed through Long.valueOf, is the total countdown, with
        // 1000 as the second argument. tick treats the values it receives as milliseconds.
        countDownTimer = new ListenerCountdownTimer(this, Long.valueOf(eventSchedule.getRemainingTime()),
                1000);
        countDownTimer.start();
    }

    @Override
    public void tick(long millisUntilFinished) {
        // Example: 3,725,000 ms gives toHours 1, toMinutes 62 % 60 = 2 and toSeconds 3725 % 60 =
        // 5, each formatted with format_timer. Hours are not wrapped, so a 25-hour wait shows 25.
        String hours = String.format(getResources().getString(R.string.format_timer), TimeUnit.MILLISECONDS.toHours(millisUntilFinished));
        String minutes = String.format(getResources().getString(R.string.format_timer),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1));
        String seconds = String.format(getResources().getString(R.string.format_timer),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
        // Joins the parts as hours, colon, minutes, colon, seconds; the inner concat builds the
        // minutes-and-seconds part first.
        textViewTimerSmall.setText(hours.concat(getResources().getString(R.string.punctuation_colon) + minutes
                .concat(getResources().getString(R.string.punctuation_colon)).concat(seconds)));
    }

    @Override
    public void tickSecondary(long millisUntilFinished) {
        // Not in use
    }

    @Override
    public void finishPrimary() {
        // Replaces the timer digits with the fixed text_timer string once the countdown ends.
        textViewTimerSmall.setText(getResources().getString(R.string.text_timer));
        countDownTimer.cancel();
    }

    @Override
    public void finishSecondary() {
        // Not in use
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back leaves only through the positive button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.msg_quit));
        builder.setPositiveButton(getResources().getString(R.string.button_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stops the ticks first, then tells the server this player leaves the schedule,
                // using the player from PreferenceStore and the schedule id.
                countDownTimer.cancel();
                Player player = new PreferenceStore(JoinEventActivity.this).getPlayer();
                HashMap<String, Object> params = new HashMap<>();
                params.put(KeyNames.KEY_PLAYER_ID, player.get_id());
                params.put(KeyNames.KEY_SCHEDULE_ID, eventSchedule.get_id());
                appController.sendRequest(SocketEventType.MULTIPLAYER_DISCONNECT, params);

                dialog.dismiss();
                finish();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.button_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views and extras are bound later, on the first onResume.
        setContentView(R.layout.activity_join_event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing keep-screen-on lets the display sleep while the player waits.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (appController != null) {
            appController.attachActivity(this);
        } else {
            bindViewsAndExtras();
            startVideoAndCountdown();
        }
    }

    @Override
    public void onMessage(final String action, final JSONObject response) {
        // Moves to the UI thread because every branch changes views; runOnUiThread runs the block
        // at once if it is already there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (action.equalsIgnoreCase(SocketEventType.EVENT_SCHEDULE.name())) {
                    layoutCountdown.setVisibility(View.GONE);
                    // The new prepared listener replaces the looping one, so the start clip plays
                    // a single time. Any action other than the three checked here is ignored.
                    Uri eventStart = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video_event_start);
                    videoView.setVideoURI(eventStart);
                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.setLooping(false);
                            mp.start();
                        }
                    });
                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // On completion the video area is stopped and hidden and the GIF
                            // layout is shown. Glide loads the raw money_pot resource into the
                            // image view through a DrawableImageViewTarget.
                            mp.stop();
                            layoutCountdown.setVisibility(View.GONE);
                            layoutVideo.setVisibility(View.GONE);
                            layoutGif.setVisibility(View.VISIBLE);
                            videoView.stopPlayback();
                            com.bumptech.glide.request.target.DrawableImageViewTarget target = new com.bumptech.glide.request.target.DrawableImageViewTarget(imageViewGif);
                            com.bumptech.glide.Glide.with(JoinEventActivity.this)
                                    .load(R.raw.money_pot)
                                    .into(target);
                            // Shows the prize, then KEY_SPACE, then the lowercased coin label.
                            textViewPrize.setText(eventSchedule.getPrize() + KeyNames.KEY_SPACE + getResources().getString(R.string.text_coin).toLowerCase());
                        }
                    });
                } else if (action.equalsIgnoreCase(SocketEventType.START_GAME.name())) {
                    // The Handler is created on the UI thread, so the delayed start of
                    // QuizBattleActivity runs there, one second after START_GAME.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(JoinEventActivity.this, QuizBattleActivity.class);
                            intent.putExtra(KeyNames.KEY_SCHEDULE, eventSchedule);
                            // The schedule travels under KEY_SCHEDULE; finishing afterwards
                            // removes this waiting room from the stack.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            countDownTimer.cancel();
                            finish();
                        }
                    }, 1000);
                } else if (action.equalsIgnoreCase(SocketEventType.MULTIPLAYER_USERS.name())) {
                    try {
                        // The count changes only on a true status; a malformed reply is swallowed
                        // and the old count stays.
                        boolean status = response.getBoolean(KeyNames.KEY_STATUS);
                        if (status) {
                            JSONObject data = response.getJSONObject(KeyNames.KEY_DATA);
                            userCount = data.getString(KeyNames.KEY_NUMBER_OF_USERS);
                            textViewUserCount.setText(userCount);
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        });
    }

    @Override
    public void onEventFailed(final String event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is shown before its message is set. Dismissing it releases the HTTP
                // client, starts SplashActivity with NEW_TASK and CLEAR_TOP, and finishes this
                // screen.
                PopUpDialog dialog = new PopUpDialog(JoinEventActivity.this);
                dialog.show();
                dialog.setMessage(getResources().getString(R.string.msg_disconnected));
                dialog.setDismissListener(new PopUpDialog.DismissListener() {
                    @Override
                    public void onDismiss(Dialog dialog) {
                        dialog.dismiss();
                        appController.releaseHttpClient();
                        startActivity(new Intent(JoinEventActivity.this, SplashActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }
                });
            }
        });
    }
}
