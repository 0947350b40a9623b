/*
 * Runs one live multiplayer quiz round driven by socket events. onMessage moves each event onto
 * the UI thread and sends question, answer-tally, final-result and life-redemption payloads to
 * their handlers. A question event renders the question and starts the answer countdown, and a
 * tapped choice is sent with the seconds left. The answer event reveals per-choice tallies and
 * then shows correct feedback, offers a life, or eliminates the player. Setup runs on the first
 * onResume, because onCreate only inflates the layout; the result event hands off to the winner or
 * loser screen and finishes.
 */
package ph.fenvizo.kweez.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.transitionseverywhere.Fade;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;

import app.countdown.CountdownListener;
import app.socket.SocketMessageListener;
import app.socket.model.SocketEventType;
import app.util.KeyNames;
import app.util.ListenerCountdownTimer;
import app.util.NumberFormatUtils;
import app.util.PreferenceStore;
import app.util.ScaleUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.application.AppController;
import ph.fenvizo.kweez.dialog.BackInGameDialog;
import ph.fenvizo.kweez.dialog.EliminatedDialog;
import ph.fenvizo.kweez.dialog.LivesDialog;
import ph.fenvizo.kweez.dialog.PopUpDialog;
import ph.fenvizo.kweez.model.EventSchedule;
import ph.fenvizo.kweez.model.MultiPlayerAnswer;
import ph.fenvizo.kweez.model.Player;
import ph.fenvizo.kweez.model.Question;
import ph.fenvizo.kweez.model.Winner;
import ph.fenvizo.kweez.view.RobotoTextView;

public class QuizBattleActivity extends AppCompatActivity implements SocketMessageListener,
		CountdownListener, SoundPool.OnLoadCompleteListener {

	/**
	 * Views are bound by ButterKnife in initComponents and stay null until the first onResume.
	 */
	@BindView(R.id.donut_progress) DonutProgress donutProgress;
	@BindView(R.id.textview_quiz_status) RobotoTextView textViewQuizStatus;
	@BindView(R.id.textview_question_number) RobotoTextView textViewQuestionNumber;
	@BindView(R.id.textview_question_count) RobotoTextView textViewQuestionCount;
	@BindView(R.id.textview_question) RobotoTextView textViewQuestion;
	@BindView(R.id.textview_choice1) RobotoTextView textViewChoice1;
	@BindView(R.id.textview_choice2) RobotoTextView textViewChoice2;
	@BindView(R.id.textview_choice3) RobotoTextView textViewChoice3;
	@BindView(R.id.textview_count1) RobotoTextView textViewCount1;
	@BindView(R.id.textview_count2) RobotoTextView textViewCount2;
	@BindView(R.id.textview_count3) RobotoTextView textViewCount3;
	@BindView(R.id.button_choice_1) View buttonChoice1;
	@BindView(R.id.button_choice_2) View buttonChoice2;
	@BindView(R.id.button_choice_3) View buttonChoice3;
	@BindView(R.id.progress1) ProgressBar progressBar1;
	@BindView(R.id.progress2) ProgressBar progressBar2;
	@BindView(R.id.progress3) ProgressBar progressBar3;
	@BindView(R.id.textview_timer_big) RobotoTextView textViewTimerBig;
	@BindView(R.id.textview_lives) RobotoTextView textViewLives;
	@BindView(R.id.textview_user_count) RobotoTextView textViewUserCount;
	@BindView(R.id.layout_countdown) View layoutCountdown;
	@BindView(R.id.layout_result) ViewGroup layoutResult;
	@BindView(R.id.imageview_correct) ImageView imageViewCorrect;
	@BindView(R.id.imageview_wrong) ImageView imageViewWrong;
	/**
	 * Loaded from PreferenceStore; its coins are kept in scaled form and shown to the player
	 * through ScaleUtils.scaleDown as lives.
	 */
	private Player player;
	private Question question;
	/**
	 * Starts at 0 and is incremented by each question event before display, so it equals the
	 * number of questions received so far; showQuestionNumber uses it to label the upcoming
	 * question.
	 */
	private int questionIndex;
	private EventSchedule eventSchedule;
	/**
	 * Answer countdown: 10000 ms with 100 ms ticks, restarted by showChoices for every question.
	 */
	private ListenerCountdownTimer answerTimer;
	/**
	 * Interlude countdown: 6000 ms with 1000 ms ticks, shown on the big timer before the next
	 * question.
	 */
	private ListenerCountdownTimer livesTimer;
	/**
	 * Whole seconds left from the latest answer tick; submitted with the answer as the remaining
	 * time.
	 */
	private int countdownSeconds;
	/**
	 * Set only by showEliminated and cleared nowhere in this class, so once eliminated the player
	 * only watches the rest of the round.
	 */
	private boolean eliminated;
	/**
	 * Set on confirm and on a successful redeem reply, and never cleared, so at most one life can
	 * be offered and used per round.
	 */
	private boolean livesRedeemed;
	private AppController appController;
	/**
	 * Stays null until the player taps a choice; equalsIgnoreCase(null) is false, so an unanswered
	 * question counts as wrong.
	 */
	private String selectedAnswer;
	private boolean musicEnabled;
	private boolean soundEnabled;
	private AudioManager audioManager;
	private MediaPlayer bgmPlayer;
	private SoundPool soundPool;
	private int correctSoundId;
	private int wrongSoundId;
	private int clickSoundId;
	/**
	 * Toggled twice per feedback call, once to show the result icon and once 1 s later to hide it,
	 * so it is false again between answers.
	 */
	private boolean feedbackShown;
	private LivesDialog livesDialog;
	private EliminatedDialog eliminatedDialog;
	private BackInGameDialog backInGameDialog;
	private TransitionSet resultTransition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only the layout is inflated here; views, timers and the controller link are set up in
		// onResume.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz_battle);
	}

	/**
	 * Runs on every question event, so the looping background track restarts from the beginning
	 * for each question, and the sound pool is rebuilt each time.
	 */
	private void initAudio() {
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// The previous player is stopped and released first, so only one background track plays at
		// a time.
		if (musicEnabled) {
			if (bgmPlayer != null) {
				bgmPlayer.stop();
				bgmPlayer.release();
				bgmPlayer = null;
			}
			bgmPlayer = MediaPlayer.create(this, R.raw.bgm_main);
			bgmPlayer.setLooping(true);
			bgmPlayer.start();
		}

		// The pool allows at most 2 simultaneous sounds, played on the notification stream. The
		// previous pool is released first.
		if (soundPool != null) {
			soundPool.release();
		}
		soundPool = new SoundPool(2, AudioManager.STREAM_NOTIFICATION, 0);
		soundPool.setOnLoadCompleteListener(this);
		// load returns sample IDs at once while decoding continues in the background;
		// onLoadComplete ignores the completion callback.
		correctSoundId = soundPool.load(this, R.raw.sfx_correct, 1);
		wrongSoundId = soundPool.load(this, R.raw.sfx_incorrect, 1);
		clickSoundId = soundPool.load(this, R.raw.sfx_click, 1);
		audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
	}

	/**
	 * livesRedeemed was already set on confirm, so the pending check eliminates no one; on a false
	 * status the player is eliminated here.
	 */
	private void handleRedeemLivesResult(JSONObject payload) {
		try {
			// A true status means the server accepted the life; the new coin balance is in the
			// data object.
			if (payload.getBoolean(KeyNames.KEY_STATUS)) {
				livesRedeemed = true;
				if (!isFinishing()) {
					backInGameDialog.show();
				}
				JSONObject data = payload.getJSONObject(KeyNames.KEY_DATA);
				// The reduced balance is saved to preferences and the lives label is redrawn with
				// the scaled value.
				player.setCoins(data.getInt(KeyNames.KEY_COINS));
				PreferenceStore preferenceStore = new PreferenceStore(this);
				preferenceStore.savePlayer(player);
				String livesString = NumberFormatUtils.formatWithCommas(ScaleUtils
						.scaleDown(player.getCoins()));
				textViewLives.setText(livesString);
				// livesTimer was already started when the offer appeared, so after 2 s only the
				// dialog is closed and the next-question label shown.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						backInGameDialog.dismiss();
						showQuestionNumber();
					}
				}, 2000);
			} else {
				showEliminated();
			}
		} catch (JSONException e) { }
	}

	/**
	 * All three buttons are disabled so only one answer is sent per question; showChoices enables
	 * them again for the next question.
	 */
	private void submitAnswer(int choiceIndex) {
		playClickSound();
		buttonChoice1.setEnabled(false);
		buttonChoice2.setEnabled(false);
		buttonChoice3.setEnabled(false);
		// choiceIndex 0, 1 or 2 picks the entry from the current question's choices, and that text
		// is what the server compares.
		selectedAnswer = question.getChoices()[choiceIndex];
		HashMap<String, Object> params = new HashMap<>();
		params.put(KeyNames.KEY_ANSWER, selectedAnswer);
		params.put(KeyNames.KEY_QUESTION_ID, String.valueOf(question.get_id()));
		params.put(KeyNames.KEY_SCHEDULE_ID, eventSchedule.get_id());
		params.put(KeyNames.KEY_MOBILE_NUMBER, player.getMobileNumber());
		// For example, a tap with 7400 ms left sends 7, from the last tick.
		params.put(KeyNames.KEY_REMAINING_SECONDS, countdownSeconds);
		appController.sendRequest(SocketEventType.MULTIPLAYER_USER_ANSWER, params);
	}

	/**
	 * Called from the answer event. The status line switches to the time-up text at once, and the
	 * tallies and verdict follow 1 s later.
	 */
	private void showAnswerResults(final String correctAnswer,
	                               final MultiPlayerAnswer[] multiPlayerAnswers) {
		textViewQuizStatus.setText(getResources().getString(R.string.text_times_up));
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				textViewCount1.setVisibility(View.VISIBLE);
				textViewCount2.setVisibility(View.VISIBLE);
				textViewCount3.setVisibility(View.VISIBLE);
				// Tallies are matched to rows by array position, and entries beyond the third are
				// ignored. A row without an entry keeps the hidden "0" count set by showChoices,
				// which is now made visible.
				for (int i = 0; i < multiPlayerAnswers.length; i++) {
					MultiPlayerAnswer multiPlayerAnswer = multiPlayerAnswers[i];
					if (i == 0) {
						// Every row is reset to gray and neutral first, and only the row the
						// server marks correct is recolored green.
						progressBar1.setProgressDrawable(getResources()
								.getDrawable(R.drawable.progress_gray));
						// The percentage is cut to an int, so 66.7 shows as 66.
						progressBar1.setProgress((int) multiPlayerAnswer.getPercentage());
						textViewChoice1.setBackgroundResource(R.drawable.btn_live_transparent);
						textViewChoice1.setTextColor(getResources().getColor(R.color.white));
						textViewCount1.setText(String.valueOf(multiPlayerAnswer
								.getNumberOfUsers()));
						if (multiPlayerAnswer.isCorrect()) {
							progressBar1.setProgressDrawable(getResources()
									.getDrawable(R.drawable.progress_green));
							textViewChoice1.setBackgroundResource(R.drawable.btn_live_green);
						}
					} else if (i == 1) {
						progressBar2.setProgressDrawable(getResources()
								.getDrawable(R.drawable.progress_gray));
						progressBar2.setProgress((int) multiPlayerAnswer.getPercentage());
						textViewChoice2.setBackgroundResource(R.drawable.btn_live_transparent);
						textViewChoice2.setTextColor(getResources().getColor(R.color.white));
						textViewCount2.setText(String.valueOf(multiPlayerAnswer
								.getNumberOfUsers()));
						if (multiPlayerAnswer.isCorrect()) {
							progressBar2.setProgressDrawable(getResources()
									.getDrawable(R.drawable.progress_green));
							textViewChoice2.setBackgroundResource(R.drawable.btn_live_green);
						}
					} else if (i == 2) {
						progressBar3.setProgressDrawable(getResources()
								.getDrawable(R.drawable.progress_gray));
						progressBar3.setProgress((int) multiPlayerAnswer.getPercentage());
						textViewChoice3.setBackgroundResource(R.drawable.btn_live_transparent);
						textViewChoice3.setTextColor(getResources().getColor(R.color.white));
						textViewCount3.setText(String.valueOf(multiPlayerAnswer
								.getNumberOfUsers()));
						if (multiPlayerAnswer.isCorrect()) {
							progressBar3.setProgressDrawable(getResources()
									.getDrawable(R.drawable.progress_green));
							textViewChoice3.setBackgroundResource(R.drawable.btn_live_green);
						}
					}
				}

				// Eliminated players still see the tallies but get no verdict, sound or life
				// offer.
				if (!eliminated) {
					if (!correctAnswer.equalsIgnoreCase(selectedAnswer)) {
						textViewQuizStatus.setText(getResources().getString(R.string.text_wrong));
						playWrongFeedback();
						// Offer to spend a life before the player is eliminated
						if (ScaleUtils.scaleDown(player.getCoins()) > 0
								&& !livesRedeemed && questionIndex != question.getQuestionsLength()) {
							// The dialog appears 3 s after the verdict, and the interlude
							// countdown starts with it. If no confirmation arrives within another
							// 3 s, the player is eliminated.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									if (!isFinishing()) {
										livesDialog.show();
									}
									livesDialog.setConfirmListener(new LivesDialog.LivesConfirmListener() {
										@Override
										public void onConfirm(Dialog dialog) {
											dialog.dismiss();
											livesRedeemed = true;
											// The reply arrives as a REDEEM_LIVES event through
											// onMessage and is handled in handleRedeemLivesResult.
											HashMap<String, Object> params = new HashMap<>();
											params.put(KeyNames.KEY_MOBILE_NUMBER, player.getMobileNumber());
											params.put(KeyNames.KEY_QUESTION_ID, question.get_id());
											params.put(KeyNames.KEY_SCHEDULE_ID, eventSchedule.get_id());
											appController.sendRequest(SocketEventType.REDEEM_LIVES, params);
										}
									});
									livesTimer.start();
									new Handler().postDelayed(new Runnable() {
										@Override
										public void run() {
											if (!livesRedeemed) {
												livesDialog.dismiss();
												showEliminated();
											}
										}
									}, 3000);
								}
							}, 3000);
							// Returning skips the immediate elimination below, and the delayed
							// check decides instead.
							return;
						} else if (ScaleUtils.scaleDown(player.getCoins()) <= 0 &&
								!(player.isSubscribed() && player.isBilled())) {
							// This branch runs when the player has no lives and is not both
							// subscribed and billed. Non-subscribers get the subscribe prompt, and
							// subscribed but unbilled players get the top-up prompt.
							String message = !player.isSubscribed()
									? getResources().getString(R.string.msg_life_subscribe)
									: getResources().getString(R.string.msg_life_topup);
							final PopUpDialog popUpDialog = new PopUpDialog(QuizBattleActivity.this);
							if (!isFinishing()) {
								popUpDialog.show();
							}
							popUpDialog.setMessage(message);
							popUpDialog.setDismissListener(new PopUpDialog.DismissListener() {
								@Override
								public void onDismiss(Dialog dialog) {
									if (!isFinishing()) {
										dialog.dismiss();
									}
								}
							});
						}
						// Reached whenever no life is offered (no lives, already redeemed, or last
						// question), so the wrong answer eliminates the player even after the
						// prompt.
						showEliminated();
					} else {
						textViewQuizStatus.setText(getResources().getString(R.string.text_correct));
						playCorrectFeedback();
						// A correct answer waits 3 s, then starts the interlude countdown and
						// shows the next question's label.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								livesTimer.start();
								showQuestionNumber();
							}
						}, 3000);
					}
				}
			}
		}, 1000);
	}

	/**
	 * Expects at least three choices, since indexes 0 to 2 are read directly. It also undoes the
	 * tally styling left from the previous question.
	 */
	private void showChoices(String[] choices) {
		answerTimer.start();
		progressBar1.setProgress(0);
		progressBar2.setProgress(0);
		progressBar3.setProgress(0);
		textViewCount1.setText(KeyNames.KEY_ZERO);
		textViewCount2.setText(KeyNames.KEY_ZERO);
		textViewCount3.setText(KeyNames.KEY_ZERO);
		// Counts stay hidden until showAnswerResults reveals them.
		textViewCount1.setVisibility(View.GONE);
		textViewCount2.setVisibility(View.GONE);
		textViewCount3.setVisibility(View.GONE);
		textViewChoice1.setText(choices[0]);
		textViewChoice2.setText(choices[1]);
		textViewChoice3.setText(choices[2]);
		textViewChoice1.setTextColor(getResources().getColor(R.color.white));
		textViewChoice2.setTextColor(getResources().getColor(R.color.white));
		textViewChoice3.setTextColor(getResources().getColor(R.color.white));
		textViewChoice1.setBackgroundResource(R.drawable.btn_live_transparent);
		textViewChoice2.setBackgroundResource(R.drawable.btn_live_transparent);
		textViewChoice3.setBackgroundResource(R.drawable.btn_live_transparent);
		buttonChoice1.setEnabled(true);
		buttonChoice2.setEnabled(true);
		buttonChoice3.setEnabled(true);
	}


	/**
	 * Shows the overlay that finishSecondary hides when the interlude countdown ends, or that the
	 * next question event hides.
	 */
	private void showQuestionNumber() {
		layoutCountdown.setVisibility(View.VISIBLE);
		// Indexes 0 to 2 use fixed labels and need no question, which matters because beginQuiz
		// calls this before any question exists.
		switch (questionIndex) {
			case 0:
				textViewQuestionNumber.setText(getResources().getString(R.string.text_first_question));
				break;
			case 1:
				textViewQuestionNumber.setText(getResources().getString(R.string.text_second_question));
				break;
			case 2:
				textViewQuestionNumber.setText(getResources().getString(R.string.text_third_question));
				break;
			default:
				// The number shown is questionIndex + 1. With 10 questions, after the 9th the
				// label reads as the last question with number 10.
				if (question.getQuestionsLength() == questionIndex + 1) {
					textViewQuestionNumber.setText(getResources()
							.getString(R.string.text_last_question)
							.replace("{countdown}", String.valueOf(questionIndex + 1)));
				} else {
					textViewQuestionNumber.setText(getResources()
							.getString(R.string.text_next_question)
							.replace("{countdown}", String.valueOf(questionIndex + 1)));
				}
				break;
		}
	}

	private void setChoiceClickListeners() {
		// Each button submits its own index and then highlights itself. An eliminated player only
		// gets a toast and sends nothing.
		buttonChoice1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!eliminated) {
					submitAnswer(0);
					textViewChoice1.setBackgroundResource(R.drawable.btn_live_blue);
					textViewChoice1.setTextColor(getResources().getColor(R.color.colorPrimary));
				} else {
					Toast.makeText(QuizBattleActivity.this, getResources()
							.getString(R.string.msg_eliminated), Toast.LENGTH_SHORT).show();
				}
			}
		});

		buttonChoice2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!eliminated) {
					submitAnswer(1);
					textViewChoice2.setBackgroundResource(R.drawable.btn_live_blue);
					textViewChoice2.setTextColor(getResources().getColor(R.color.colorPrimary));
				} else {
					Toast.makeText(QuizBattleActivity.this, getResources()
							.getString(R.string.msg_eliminated), Toast.LENGTH_SHORT).show();
				}
			}
		});

		buttonChoice3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!eliminated) {
					submitAnswer(2);
					textViewChoice3.setBackgroundResource(R.drawable.btn_live_blue);
					textViewChoice3.setTextColor(getResources().getColor(R.color.colorPrimary));
				} else {
					Toast.makeText(QuizBattleActivity.this, getResources()
							.getString(R.string.msg_eliminated), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Runs once, on the first resume. It shows the first-question label and starts the interlude
	 * countdown before any question has arrived.
	 */
	private void beginQuiz() {
		showQuestionNumber();
		livesTimer.start();
		// Audio flags are fixed on here, before initAudio first runs on a question event.
		musicEnabled = true;
		soundEnabled = true;
		// Built once and reused by both feedback methods. Its interpolator depends on feedbackShown
		// at this point.
		TransitionSet resultTransition = new TransitionSet();
		resultTransition.addTransition(new com.transitionseverywhere.extra.Scale(0.7f));
		resultTransition.addTransition(new Fade());
		resultTransition.setDuration(100);
		resultTransition.setInterpolator(feedbackShown ? new android.support.v4.view.animation.LinearOutSlowInInterpolator()
				: new android.support.v4.view.animation.FastOutLinearInInterpolator());
		this.resultTransition = resultTransition;
		// The lives label shows the scaled coin count with thousands separators.
		textViewLives.setText(NumberFormatUtils.formatWithCommas(ScaleUtils
				.scaleDown(player.getCoins())));
	}

	/**
	 * The status text is a literal, not a string resource.
	 */
	private void showEliminated() {
		textViewQuizStatus.setText("Eliminated");
		eliminated = true;
		// After the last question questionIndex equals the total, so no dialog is shown. Otherwise
		// the dialog closes itself after 2 s.
		if (questionIndex != question.getQuestionsLength()) {
			if (!isFinishing()) {
				eliminatedDialog.show();
			}
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					eliminatedDialog.dismiss();
				}
			}, 2000);
		}
	}

	/**
	 * Binding comes first because everything after it, and every later handler, touches the bound
	 * views.
	 */
	private void initComponents() {
		ButterKnife.bind(this);
		appController = AppController.getInstance();
		appController.attachActivity(this);
		PreferenceStore preferenceStore = new PreferenceStore(this);
		player = preferenceStore.getPlayer();
		// The schedule comes from the launching intent. Without extras it stays null, yet answers,
		// redemptions and disconnects all read its id.
		if (getIntent().getExtras() != null) {
			eventSchedule = getIntent().getParcelableExtra(KeyNames.KEY_SCHEDULE);
		}
		questionIndex = 0;
		// 100 ms ticks give the donut 100 progress steps over the 10 s answer window.
		answerTimer = new ListenerCountdownTimer(this, 10000, 100,
				false);
		livesTimer = new ListenerCountdownTimer(this, 6000, 1000,
				true);
		// The dialog is given the scaled life count once, here, and this class does not update it
		// later.
		livesDialog = new LivesDialog(this, ScaleUtils.scaleDown(player.getCoins()));
		eliminatedDialog = new EliminatedDialog(this);
		backInGameDialog = new BackInGameDialog(this);
	}

	/**
	 * A false status is ignored, and a JSONException from a missing key also silently skips the
	 * results.
	 */
	private void handleAnswerEvent(JSONObject payload) {
		try {
			if (payload.getBoolean(KeyNames.KEY_STATUS)) {
				JSONObject data = payload.getJSONObject(KeyNames.KEY_DATA);
				// The answers array is turned back into a string and parsed with the shared parser
				// into one tally per choice.
				MultiPlayerAnswer[] multiPlayerAnswers = appController.jsonParser
						.fromJson(data.getJSONArray(KeyNames.KEY_ANSWERS).toString(),
								MultiPlayerAnswer[].class);
				data.getString(KeyNames.KEY_NUMBER_OF_USERS);
				String correctAnswer = data.getString(KeyNames.KEY_CORRECT_ANSWER);
				showAnswerResults(correctAnswer, multiPlayerAnswers);
			}
		} catch (JSONException ignored) { }
	}

	/**
	 * Audio is rebuilt and the countdown overlay is hidden before the payload is even checked.
	 */
	private void handleQuestionEvent(JSONObject payload) {
		initAudio();
		layoutCountdown.setVisibility(View.GONE);
		try {
			if (payload.getBoolean(KeyNames.KEY_STATUS)) {
				JSONObject data = payload.getJSONObject(KeyNames.KEY_DATA);
				String numberOfUsers = data.getString(KeyNames.KEY_NUMBER_OF_USERS);
				JSONObject questionObject = data.getJSONObject(KeyNames.KEY_QUESTION);
				question = appController.jsonParser.fromJson(questionObject.toString(),
						new com.google.gson.reflect.TypeToken<Question>() { }.getType());
				// The index is incremented before the counter is drawn, so the first question
				// shows as number 1 of the total.
				questionIndex++;
				// Eliminated players keep receiving questions, shown with the eliminated message
				// in red.
				if (eliminated) {
					textViewQuizStatus.setText(getResources().getString(R.string.msg_eliminated));
					textViewQuizStatus.setTextColor(getResources().getColor(R.color.red));
				} else {
					textViewQuizStatus.setText(getResources().getString(R.string.text_live_quiz));
				}
				textViewQuestionCount.setText(getResources().getString(R.string.text_question)
						+ KeyNames.KEY_SPACE + questionIndex
						+ KeyNames.KEY_SLASH + question.getQuestionsLength());
				textViewQuestion.setText(question.getText());
				textViewUserCount.setText(numberOfUsers);
				showChoices(question.getChoices());
			}
		} catch (JSONException ignored) { }
	}

	/**
	 * Unlike the other handlers, this one checks no status flag.
	 */
	private void handleResultEvent(JSONObject payload) {
		try {
			JSONObject data = payload.getJSONObject(KeyNames.KEY_DATA);
			ArrayList<Winner> winners = appController.jsonParser.fromJson(data
							.getJSONArray(KeyNames.KEY_WINNERS).toString(),
					new com.google.gson.reflect.TypeToken<ArrayList<Winner>>() { }.getType());
			Intent intent;
			// The player has won when their mobile number matches any winner. The first match
			// opens the confetti screen and saves the coin balance from that winner's user record.
			for (Winner winner : winners) {
				if (winner.getMobileNumber().equals(player.getMobileNumber())) {
					intent = new Intent(this, ConfettiActivity.class);
					intent.putExtra(KeyNames.KEY_WINNERS, winners);
					intent.putExtra(KeyNames.KEY_SCHEDULE, eventSchedule);
					intent.putExtra(KeyNames.KEY_WINNER, winner);
					startActivity(intent);
					player.setCoins(winner.getUser().getCoins());
					PreferenceStore preferenceStore = new PreferenceStore(this);
					preferenceStore.savePlayer(player);
					// The activity finishes after handing off, so back does not return to the
					// finished quiz.
					finish();
					return;
				}
			}

			// With no match, including an empty winner list, the lose screen is opened.
			intent = new Intent(this, LoseActivity.class);
			intent.putExtra(KeyNames.KEY_WINNERS, winners);
			intent.putExtra(KeyNames.KEY_SCHEDULE, eventSchedule);
			startActivity(intent);
			finish();
		} catch (JSONException ignored) { }
	}

	/**
	 * soundPool is created by initAudio on the question event, which always comes before the
	 * choices are enabled.
	 */
	public void playClickSound() {
		if (soundEnabled) {
			soundPool.play(clickSoundId, 1, 1, 1, 0, 1);
		}
	}

	/**
	 * Assumes feedbackShown is false on entry. The first toggle fades and scales the icon in, and
	 * the second, 1 s later, hides it with the same transition.
	 */
	public void playCorrectFeedback() {
		if (soundEnabled) {
			soundPool.play(correctSoundId, 1, 1, 1, 0, 1);
		}
		feedbackShown = !feedbackShown;
		TransitionManager.beginDelayedTransition(layoutResult, resultTransition);
		imageViewCorrect.setVisibility(feedbackShown ? View.VISIBLE : View.INVISIBLE);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				feedbackShown = !feedbackShown;
				TransitionManager.beginDelayedTransition(layoutResult, resultTransition);
				imageViewCorrect.setVisibility(feedbackShown ? View.VISIBLE : View.INVISIBLE);
			}
		}, 1000);
	}

	/**
	 * Same show-then-hide cycle as playCorrectFeedback, using the wrong icon and sound.
	 */
	public void playWrongFeedback() {
		if (soundEnabled) {
			if (soundPool != null) {
				soundPool.play(wrongSoundId, 1, 1, 1, 0, 1);
			}
		}
		feedbackShown = !feedbackShown;
		TransitionManager.beginDelayedTransition(layoutResult, resultTransition);
		imageViewWrong.setVisibility(feedbackShown ? View.VISIBLE : View.INVISIBLE);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				feedbackShown = !feedbackShown;
				TransitionManager.beginDelayedTransition(layoutResult, resultTransition);
				imageViewWrong.setVisibility(feedbackShown ? View.VISIBLE : View.INVISIBLE);
			}
		}, 1000);
	}

	@Override
	public void tick(long millisUntilFinished) {
		// Progress uses tenths of a second: 10000 ms gives 100 and 4550 ms gives 45.
		int progress = (int) (millisUntilFinished / 100);
		countdownSeconds = (int) (millisUntilFinished / 1000);
		// As with the lives countdown, a first tick at the full 10000 ms is lowered to 9, so it
		// shows "10" and submits 9.
		if (countdownSeconds == 10) {
			countdownSeconds = 9;
		}
		donutProgress.setProgress(progress);
		// The label is one above the floored seconds, so 4550 ms shows 5.
		donutProgress.setText(String.valueOf(countdownSeconds + 1));
	}

	@Override
	public void finishPrimary() {
		// The timer is cancelled and the donut zeroed, so the display ends at 0 whatever the last
		// tick showed.
		answerTimer.cancel();
		donutProgress.setProgress(0);
		donutProgress.setText(KeyNames.KEY_ZERO);
	}

	@Override
	public void tickSecondary(long millisUntilFinished) {
		// A first tick at the full 6000 ms is lowered to 5, so the interlude counts down from 5.
		int seconds = (int) (millisUntilFinished / 1000);
		if (seconds == 6) {
			seconds = 5;
		}
		textViewTimerBig.setText(String.valueOf(seconds));
	}

	@Override
	public void finishSecondary() {
		// When the interlude ends, the overlay is hidden to reveal the question area.
		livesTimer.cancel();
		layoutCountdown.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		// Quitting asks for confirmation. Yes cancels only the answer timer, tells the server the
		// player left this schedule, and finishes.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.msg_quit));
		builder.setPositiveButton(getResources().getString(R.string.button_yes),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						answerTimer.cancel();
						HashMap<String, Object> params = new HashMap<>();
						params.put(KeyNames.KEY_PLAYER_ID, player.get_id());
						params.put(KeyNames.KEY_SCHEDULE_ID, eventSchedule.get_id());
						appController.sendRequest(SocketEventType.MULTIPLAYER_DISCONNECT,
								params);
						dialog.dismiss();
						finish();
					}
				});
		builder.setNegativeButton(getResources().getString(R.string.button_no),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		AlertDialog alertDialog = builder.create();
		if (!isFinishing()) {
			alertDialog.show();
		}
	}

	@Override
	public void onDestroy() {
		// Both audio objects are released so the looping track and pool do not outlive the
		// activity.
		super.onDestroy();
		if (bgmPlayer != null) {
			bgmPlayer.stop();
			bgmPlayer.release();
			bgmPlayer = null;
		}
		if (soundPool != null) {
			soundPool.release();
		}
	}

	/**
	 * Required by SoundPool.OnLoadCompleteListener; load results are not used.
	 */
	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) { }

	@Override
	protected void onResume() {
		super.onResume();
		// Clears any keep-screen-on flag set on this window.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// appController is null only on the first resume, so setup runs once. Later resumes just
		// attach again. Components must be built before beginQuiz starts the timer and before
		// listeners use them.
		if (appController != null) {
			appController.attachActivity(this);
		} else {
			initComponents();
			beginQuiz();
			setChoiceClickListeners();
		}
	}

	@Override
	public void onMessage(final String eventName, final JSONObject data) {
		// Socket callbacks may arrive off the main thread, so each one is posted to the UI thread.
		// Event names are matched case-insensitively against the enum names, and unknown events
		// are dropped.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (eventName.equalsIgnoreCase(SocketEventType.MULTIPLAYER_QUESTION.name())) {
					handleQuestionEvent(data);
				} else if (eventName.equalsIgnoreCase(SocketEventType.MULTIPLAYER_ANSWER.name())) {
					handleAnswerEvent(data);
				} else if (eventName.equalsIgnoreCase(SocketEventType.MULTIPLAYER_RESULT.name())) {
					handleResultEvent(data);
				} else if (eventName.equalsIgnoreCase(SocketEventType.REDEEM_LIVES.name())) {
					handleRedeemLivesResult(data);
				}
			}
		});
	}

	@Override
	public void onEventFailed(String eventName) {
		// Any failed event shows a disconnected popup. Dismissing it releases the HTTP client and
		// restarts at the splash screen with the task cleared above it.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!isFinishing()) {
					final PopUpDialog popUpDialog = new PopUpDialog(QuizBattleActivity.this);
					if (!isFinishing()) {
						popUpDialog.show();
					}
					popUpDialog.setMessage(getResources().getString(R.string.msg_disconnected));
					popUpDialog.setDismissListener(new PopUpDialog.DismissListener() {
						@Override
						public void onDismiss(Dialog dialog) {
							dialog.dismiss();
							appController.releaseHttpClient();
							startActivity(new Intent(QuizBattleActivity.this, SplashActivity.class)
										.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
														| Intent.FLAG_ACTIVITY_NEW_TASK));
							finish();
						}
					});
				}
			}
		});
	}
}
