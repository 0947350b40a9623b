/*
 * Runs one two-player quiz battle screen driven by socket events. The first onResume binds views,
 * reads the intent extras, fills the versus header and creates a 10-second timer. Each QUESTION
 * event restarts the sounds, shows the text, schedules QuestionRunnable and defines
 * revealRunnable, which QuestionRunnable or QuestionImageTarget post to fade in the four choice
 * buttons one by one. A click sends ANSWER_CHALLENGE, CORRECT_ANSWER colours the buttons and
 * flashes a correct or wrong mark, and QUIZ_RESULT opens the result screen and closes this one.
 * Socket callbacks are moved onto the UI thread before they touch any field.
 */
package ph.fenvizo.kweez.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.countdown.CountdownListener;
import app.socket.model.SocketEventType;
import app.core.base.receiver.ConnectivityReceiver.ConnectionListener;
import app.socket.SocketMessageListener;
import app.util.DensityHelper;
import app.util.KeyNames;
import app.util.ListenerCountdownTimer;
import app.util.PreferenceStore;

import com.transitionseverywhere.Fade;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.application.AppController;
import ph.fenvizo.kweez.dialog.PopUpDialog;
import ph.fenvizo.kweez.model.Answer;
import ph.fenvizo.kweez.model.BattleCount;
import ph.fenvizo.kweez.model.Player;
import ph.fenvizo.kweez.model.Question;
import ph.fenvizo.kweez.model.Topic;
import ph.fenvizo.kweez.view.RobotoButton;
import ph.fenvizo.kweez.view.RobotoTextView;

public class QuickPlayActivity extends AppCompatActivity implements SocketMessageListener, ConnectionListener, CountdownListener, SoundPool.OnLoadCompleteListener {

	/**
	 * currentPlayer comes from stored preferences; fromPlayer and toPlayer are the two contestants
	 * from the intent, and answers are matched to the current player by id.
	 */
	private Player currentPlayer, fromPlayer, toPlayer;
	private Topic topic;
	/**
	 * totalQuestions is the denominator of the question label and stays 0 when the extra is
	 * missing.
	 */
	private int totalQuestions;
	private int questionIndex;
	/**
	 * Refilled for every question by setupChoices; the reveal chain and onCorrectAnswer index all
	 * four slots, so they rely on setupChoices having run for the current question.
	 */
	private RobotoButton[] choiceButtons = new RobotoButton[4];
	private AppController appController;
	private ListenerCountdownTimer countDownTimer;
	/**
	 * Written on every tick and sent with an answer; it stays 0 until the first tick.
	 */
	private int secondsElapsed;
	/**
	 * Text of the choice this player clicked; onCorrectAnswer marks the matching button red when
	 * the player did not answer correctly.
	 */
	private String selectedAnswer;
	private int correctSoundId, incorrectSoundId;
	private int clickSoundId;
	private SoundPool soundPool;
	private MediaPlayer bgmPlayer;
	private boolean soundEnabled;
	private boolean musicEnabled;
	private AudioManager audioManager;
	/**
	 * Flipped twice per result flash, once on show and once 1000 ms later, so it returns to its
	 * starting value; initBattleUi reads it once to pick the interpolator.
	 */
	private boolean resultVisible;
	private TransitionSet transitionSet;
	/**
	 * Main-thread handler shared with QuestionRunnable and QuestionImageTarget for posting
	 * revealRunnable.
	 */
	Handler handler = new Handler();
	/**
	 * Position of the next button to reveal, 0 to 4; the reveal chain resets it to 0 after the
	 * fourth button.
	 */
	private int revealIndex = 0;
	private Handler revealHandler;
	/**
	 * Package-visible so QuestionRunnable and QuestionImageTarget can post it; it is null until
	 * the first QUESTION event assigns it.
	 */
	Runnable revealRunnable;
	@BindView(R.id.textview_from)
	RobotoTextView textViewFrom;
	@BindView(R.id.textview_to)
	RobotoTextView textViewTo;
	@BindView(R.id.donut_progress)
	DonutProgress donutProgress;
	@BindView(R.id.textview_question)
	RobotoTextView textViewQuestion;
	@BindView(R.id.textview_question_number)
	RobotoTextView textViewQuestionNumber;
	@BindView(R.id.imageview_question)
	ImageView imageViewQuestion;
	@BindView(R.id.layout_vs)
	View layoutVs;
	@BindView(R.id.layout_buttons)
	LinearLayout layoutButtons;
	@BindView(R.id.textview_from_rank)
	RobotoTextView textViewFromRank;
	@BindView(R.id.textview_to_rank)
	RobotoTextView textViewToRank;
	@BindView(R.id.textview_points_from)
	RobotoTextView textViewPointsFrom;
	@BindView(R.id.textview_points_to)
	RobotoTextView textViewPointsTo;
	@BindView(R.id.textview_nickname_from)
	RobotoTextView textViewNicknameFrom;
	@BindView(R.id.textview_nickname_to)
	RobotoTextView textViewNicknameTo;
	@BindView(R.id.imageview_correct)
	ImageView imageViewCorrect;
	@BindView(R.id.imageview_wrong)
	ImageView imageViewWrong;
	@BindView(R.id.layout_result)
	ViewGroup layoutResult;
	@BindView(R.id.textview_quiz_status)
	RobotoTextView textViewQuizStatus;
	private int quizId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the layout is set here; binding and all other setup wait for onResume, which calls
		// initServices and then initBattleUi while appController is still null.
		setContentView(R.layout.activity_quick_play);
	}

	// initialize UI and variables of this activity
	private void initBattleUi() {
		layoutVs.setVisibility(View.VISIBLE);
		// 10,000 ms countdown with 100 ms ticks; tick turns the remaining time into the donut
		// progress and label, setupChoices starts it for each question, and finishPrimary cancels
		// it at zero.
		countDownTimer = new ListenerCountdownTimer(this, 1000 * 10, 100, false);
		textViewFrom.setText(fromPlayer.getNickname());
		textViewFromRank.setText(getResources().getString(R.string.text_rank) + KeyNames.KEY_SPACE + fromPlayer.getRank());
		textViewTo.setText(toPlayer.getNickname());
		textViewToRank.setText(getResources().getString(R.string.text_rank) + KeyNames.KEY_SPACE + toPlayer.getRank());
		textViewNicknameFrom.setText(fromPlayer.getNickname());
		textViewNicknameTo.setText(toPlayer.getNickname());
		// Shows question 1 before any question arrives; onQuestion rewrites the label with the
		// real index.
		textViewQuestionNumber.setText(getResources().getString(R.string.text_question) + " 1/" + totalQuestions);
		// Both flags are switched on unconditionally here; setupSounds and the play helpers check
		// them.
		soundEnabled = true;
		musicEnabled = true;
		TransitionSet set = new TransitionSet();
		set.addTransition(new com.transitionseverywhere.extra.Scale(0.7f));
		set.addTransition(new Fade());
		set.setDuration(100);
		// On the first onResume resultVisible is still false, so the fast-out-linear-in
		// interpolator is chosen, and every result flash reuses this one set.
		set.setInterpolator(resultVisible ? new android.support.v4.view.animation.LinearOutSlowInInterpolator() : new android.support.v4.view.animation.FastOutLinearInInterpolator());
		transitionSet = set;
	}

	// initialize Services
	private void initServices() {
		ButterKnife.bind(this); // initialize ButterKnife library to bind views to activity
		// The activity is handed to the app-wide controller as both its attached activity and its
		// network listener; onResume repeats both calls on later resumes so the controller points
		// at this instance again.
		appController = AppController.getInstance();
		appController.attachActivity(this);
		appController.setNetworkListener(this);
		currentPlayer = new PreferenceStore(this).getPlayer();
		// get parceled objects and values from intent that started this activity, if custom extras exist
		if (getIntent().getExtras() != null) {
			// Missing extras fall back to 0 questions and quiz id -1; with no extras at all, topic
			// and both players stay null, yet initBattleUi and onQuestion read them.
			totalQuestions = getIntent().getIntExtra(KeyNames.KEY_NUMBER_OF_QUESTION, 0);
			fromPlayer = getIntent().getParcelableExtra(KeyNames.KEY_FROM);
			toPlayer = getIntent().getParcelableExtra(KeyNames.KEY_TO);
			quizId = getIntent().getIntExtra(KeyNames.KEY_QUIZ_ID, -1);
			topic = getIntent().getParcelableExtra(KeyNames.KEY_TOPIC);
		}
	}

	// handler for Question event received
	private void onQuestion(JSONObject jsonObject) {
		// Each QUESTION event hides the versus header and restarts the music and sound pool
		// through setupSounds, even before the status is checked.
		layoutVs.setVisibility(View.GONE);
		// set up sound
		setupSounds();
		textViewQuizStatus.setText(topic.getTopic());
		try {
			// the JSON should contain a return status
			if (jsonObject.getBoolean(KeyNames.KEY_STATUS)) {
				JSONObject dataObject = jsonObject.getJSONObject(KeyNames.KEY_DATA);
				Type questionType = new com.google.gson.reflect.TypeToken<Question>() {
				}.getType();
				Question question = appController.jsonParser.fromJson(dataObject.getJSONObject(KeyNames.KEY_QUESTION).toString(), questionType);
				// Incremented before display, so the first QUESTION event shows index 1 and the
				// third shows 3.
				questionIndex++;
				// Old buttons are removed and both question views hidden, so nothing from the
				// previous question shows during the 500 ms before QuestionRunnable runs.
				layoutButtons.removeAllViews();
				imageViewQuestion.setVisibility(View.INVISIBLE);
				textViewQuestion.setVisibility(View.INVISIBLE);
				textViewQuestion.setText(question.getText());
				textViewQuestionNumber.setText(
						getResources().getString(R.string.text_question) +
								KeyNames.KEY_SPACE +
								questionIndex +
								getResources().getString(R.string.punctuation_slash) +
								totalQuestions
				);
				// revealRunnable is assigned just below this post; that is still in time because
				// the posted runnable runs 500 ms later on the same main thread, after this method
				// returns.
				new Handler().postDelayed(new QuestionRunnable(this, question), 500);
				revealHandler = new Handler();
				// Each run either schedules one button 200 ms ahead or, after the fourth, resets
				// revealIndex and enables all buttons; the inner runnable re-posts revealRunnable,
				// so buttons 0 to 3 appear at about 200, 400, 600 and 800 ms.
				revealRunnable = new Runnable() {
					@Override
					public void run() {
						if (revealIndex < 4) {
							revealHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									choiceButtons[revealIndex].setVisibility(View.VISIBLE);
									// Buttons stay disabled while the reveal runs, so no answer
									// can be sent before all four are shown.
									choiceButtons[revealIndex].setEnabled(false);
									YoYo.with(Techniques.FadeInDown).duration(300).playOn(choiceButtons[revealIndex]);
									revealIndex++;
									handler.post(revealRunnable);
								}
							}, 200);
						} else {
							// reset choices reveal indices
							revealIndex = 0;
							// enable the choice buttons once all of them have been revealed
							for (int i = 0; i < 4; i++) {
								choiceButtons[i].setEnabled(true);
							}
						}
					}
				};
			}
		} catch (JSONException ignored) {}
	}

	/**
	 * Releases any earlier player and sound pool before creating new ones, so only one loop plays.
	 * SoundPool loads asynchronously, and a play() before loading finishes produces no sound.
	 */
	private void setupSounds() {
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Background Music
		if (musicEnabled) {
			if (bgmPlayer != null) {
				bgmPlayer.stop();
				bgmPlayer.release();
				bgmPlayer = null;
			}
			// MediaPlayer.create returns a prepared player, so start can follow at once; looping
			// keeps the track going until the next question or onDestroy.
			bgmPlayer = MediaPlayer.create(this, R.raw.bgm_main);
			bgmPlayer.setLooping(true);
			bgmPlayer.start();
		}
		// Sound Effects
		if (soundPool != null) {
			soundPool.release();
		}
		// Up to 10 streams may play at once; the returned sample ids are kept for the play
		// helpers.
		soundPool = new SoundPool.Builder().setMaxStreams(10).build();
		soundPool.setOnLoadCompleteListener(this);
		correctSoundId = soundPool.load(this, R.raw.sfx_correct, 1);
		incorrectSoundId = soundPool.load(this, R.raw.sfx_incorrect, 1);
		clickSoundId = soundPool.load(this, R.raw.sfx_click, 1);
		audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
	}

	@SuppressLint("RestrictedApi")
	final void setupChoices(final Question question) {
		new DensityHelper(this);
		for (int i = 0; i < 4; i++) {
			// New buttons replace the array entries, and layoutButtons was emptied in onQuestion,
			// so the container holds only this question's buttons.
			choiceButtons[i] = new RobotoButton(this);
			choiceButtons[i].setEnabled(true);
			LinearLayout.LayoutParams choiceParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
			choiceParams.bottomMargin = 10;
			// The container gets weight 6 in its parent; each button gets weight 1 with zero
			// height, so the four share the container's height equally with 10 px bottom margins.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 6.0f);
			choiceButtons[i].setTag(i);
			choiceButtons[i].setTextSize(DensityHelper.getDefaultTextSizeDp());
			choiceButtons[i].setMaxLines(2);
			// Text shrinks uniformly in 1 dp steps, from the default size down to 12 dp, to fit
			// within two lines.
			choiceButtons[i].setAutoSizeTextTypeUniformWithConfiguration(
					12, (int) DensityHelper.getDefaultTextSizeDp(), 1, TypedValue.COMPLEX_UNIT_DIP
			);
			choiceButtons[i].setAllCaps(false);
			choiceButtons[i].setText(question.getChoices()[i]);
			choiceButtons[i].setBackground(getDrawable(R.drawable.btn_white));
			choiceButtons[i].setLayoutParams(choiceParams);
			// Hidden until the reveal chain fades it in.
			choiceButtons[i].setVisibility(View.INVISIBLE);
			choiceButtons[i].setTextColor(getResources().getColor(R.color.white));
			final int index = i;
			// A click locks all four buttons, so only one ANSWER_CHALLENGE goes out per question.
			// KEY_TIME carries secondsElapsed, the whole seconds already elapsed.
			choiceButtons[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener captures index and question, so the answer text is read from
					// the question, not from the button.
					selectedAnswer = question.getChoices()[index];
					choiceButtons[index].setBackgroundResource(R.drawable.btn_ques_blue);
					choiceButtons[index].setTextColor(Color.WHITE);
					playClickSound();
					for (int i = 0; i < 4; i++) {
						choiceButtons[i].setEnabled(false);
					}
					HashMap<String, Object> map = new HashMap<>();
					map.put(KeyNames.KEY_QUIZ_ID, question.getQuizId());
					map.put(KeyNames.KEY_QUESTION_ID, question.get_id());
					map.put(KeyNames.KEY_TIME, secondsElapsed);
					map.put(KeyNames.KEY_ANSWER, selectedAnswer);
					map.put(KeyNames.KEY_PLAYER_ID, currentPlayer.get_id());
					appController.sendRequest(SocketEventType.ANSWER_CHALLENGE, map);
				}
			});
			layoutButtons.setLayoutParams(layoutParams);
			layoutButtons.addView(choiceButtons[i]);
		}
		// The timer starts 1500 ms after the buttons are built, leaving room for the 200
		// ms-per-button reveal, unless the screen has closed by then.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!isFinishing()) {
					// countDownTimer is created in initBattleUi, so this relies on onResume having
					// run first.
					countDownTimer.start();
				}
			}
		}, 1500);
	}

	/**
	 * Plays only when sound is on and the pool exists, at full volume, priority 1, no loop and
	 * normal rate.
	 */
	public void playClickSound() {
		if (soundEnabled) {
			if (soundPool != null) {
				soundPool.play(clickSoundId, 1, 1, 1, 0, 1);
			}
		}
	}

	// handler for Correct Answer event
	private void onCorrectAnswer(final JSONObject jsonObject) {
		// The times-up status shows at once; the verdict replaces it after 1000 ms.
		textViewQuizStatus.setText(getResources().getString(R.string.text_times_up));
		try {
			if (jsonObject.getBoolean(KeyNames.KEY_STATUS)) {
				JSONObject dataObject = jsonObject.getJSONObject(KeyNames.KEY_DATA);
				// from and to hold each player's answer for this question; the one whose playerId
				// equals currentPlayer's id decides the verdict and flash.
				final Answer answerFrom = appController.jsonParser.fromJson(dataObject.getJSONObject(KeyNames.KEY_FROM).toString(), Answer.class);
				final Answer answerTo = appController.jsonParser.fromJson(dataObject.getJSONObject(KeyNames.KEY_TO).toString(), Answer.class);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						textViewPointsFrom.setText(KeyNames.KEY_EMPTY + answerFrom.getPoints());
						textViewPointsTo.setText(KeyNames.KEY_EMPTY + answerTo.getPoints());
						// if it's me
						if (answerFrom.getPlayerId() == currentPlayer.get_id()) {

							// my answer is correct
							if (answerFrom.isCorrect()) {
								textViewQuizStatus.setText(getResources().getString(R.string.text_correct));
								showCorrectResult();
							} else {
								textViewQuizStatus.setText(getResources().getString(R.string.text_wrong));
								showWrongResult();
							}
						}

						if (answerTo.getPlayerId() == currentPlayer.get_id()) {

							// my answer is correct
							if (answerTo.isCorrect()) {
								textViewQuizStatus.setText(getResources().getString(R.string.text_correct));
								showCorrectResult();
							} else {
								textViewQuizStatus.setText(getResources().getString(R.string.text_wrong));
								showWrongResult();
							}

						}

						// If the current player answered correctly, only their answer turns green.
						// Otherwise every button matching either reported answer turns green and
						// the one the player picked turns red, and red wins because it is set
						// last: a player who picked B against an opponent's C ends with B red and
						// C green.
						if (answerFrom.isCorrect() && answerFrom.getPlayerId() == currentPlayer.get_id()) {
							for (int i = 0; i < choiceButtons.length; i++) {
								if (choiceButtons[i].getText().toString().trim().equalsIgnoreCase(answerFrom.getAnswer().trim())) {

									choiceButtons[i].setBackgroundResource(R.drawable.btn_ques_green);
								}
							}
						} else if (answerTo.isCorrect() && answerTo.getPlayerId() == currentPlayer.get_id()) {
							for (int i = 0; i < choiceButtons.length; i++) {
								if (choiceButtons[i].getText().toString().trim().equalsIgnoreCase(answerTo.getAnswer().trim())) {

									choiceButtons[i].setBackgroundResource(R.drawable.btn_ques_green);
								}
							}
						} else {
							for (int i = 0; i < choiceButtons.length; i++) {
								if (choiceButtons[i].getText().toString().trim().equalsIgnoreCase(answerFrom.getAnswer().trim()))
									choiceButtons[i].setBackgroundResource(R.drawable.btn_ques_green);
								if (choiceButtons[i].getText().toString().trim().equalsIgnoreCase(answerTo.getAnswer().trim()))
									choiceButtons[i].setBackgroundResource(R.drawable.btn_ques_green);
								// selectedAnswer is null when nothing was clicked, and
								// equalsIgnoreCase(null) is false, so no button turns red; unlike
								// the reported answers, it is compared untrimmed.
								if (choiceButtons[i].getText().toString().trim().equalsIgnoreCase(selectedAnswer))
									choiceButtons[i].setBackgroundResource(R.drawable.btn_ques_red);

							}
						}
					}
				}, 1000);
			}
		} catch (JSONException ignored) {}
	}

	// handler for Quiz Result event received
	private void onQuizResult(JSONObject jsonObject) {
		JSONObject resultObject;
		Answer answerFrom;
		Answer answerTo;
		String status;
		try {
			// the JSON should contain a return status
			if (jsonObject.getBoolean(KeyNames.KEY_STATUS)) {
				// The result and battle-count objects both sit under data; any missing key throws
				// JSONException, which is swallowed and leaves this screen open.
				resultObject = jsonObject.getJSONObject(KeyNames.KEY_DATA).getJSONObject(KeyNames.KEY_RESULT);
				BattleCount battleCount = appController.jsonParser.fromJson(jsonObject.getJSONObject(KeyNames.KEY_DATA).getJSONObject(KeyNames.KEY_BATTLE_COUNT).toString(),
						BattleCount.class);
				status = resultObject.getString(KeyNames.KEY_STATUS);
				answerFrom = appController.jsonParser.fromJson(resultObject.getJSONObject(KeyNames.KEY_FROM).toString(), Answer.class);
				answerTo = appController.jsonParser.fromJson(resultObject.getJSONObject(KeyNames.KEY_TO).toString(), Answer.class);
				// create new Intent to show Results Activity
				Intent intentResult = new Intent(QuickPlayActivity.this, QuickPlayResultActivity.class);
				// attach the result info to the intent
				intentResult.putExtra(KeyNames.KEY_TOPIC, topic.getTopic());
				intentResult.putExtra(KeyNames.KEY_STATUS, status);
				intentResult.putExtra(KeyNames.KEY_FROM, answerFrom);
				intentResult.putExtra(KeyNames.KEY_TO, answerTo);
				intentResult.putExtra(KeyNames.KEY_BATTLE_COUNT, battleCount);
				startActivity(intentResult);
				// Finishing removes this screen from the back stack, so the result screen does not
				// lead back into the ended battle.
				finish();
			}
		} catch (JSONException ignored) {}
	}

	// confirm quitting on back press
	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.msg_quit));
		builder.setPositiveButton(getResources().getString(R.string.button_yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Yes stops the timer, sends USER_QUIT with the intent's quiz id (-1 if absent)
				// and closes; No only dismisses, leaving the battle running.
				countDownTimer.cancel();
				HashMap<String, Object> map = new HashMap<>();
				map.put(KeyNames.KEY_QUIZ_ID, quizId);
				appController.sendRequest(SocketEventType.USER_QUIT, map);
				dialog.dismiss();
				finish();
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.button_no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		// Skipped when the screen is already finishing, for example after onQuizResult has called
		// finish.
		if (!isFinishing()) {
			alert.show();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The timer, the music player and the sound pool are released here.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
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
	 * Load results are not tracked; the play helpers simply call play with the stored ids.
	 */
	@Override
	public void onLoadComplete(SoundPool pool, int sampleId, int status) {
		// do nothing
	}

	/**
	 * Plays the correct sound, then shows imageViewCorrect through transitionSet and hides it
	 * again 1000 ms later.
	 */
	public void showCorrectResult() {
		if (soundEnabled) {
			if (soundPool != null) {
				soundPool.play(correctSoundId, 1, 1, 1, 0, 1);
			}
		}
		// Visibility follows the flipped flag, not a fixed value: from false the image appears,
		// and the posted runnable flips the flag back to hide it.
		resultVisible = !resultVisible;
		TransitionManager.beginDelayedTransition(layoutResult, transitionSet);
		imageViewCorrect.setVisibility(resultVisible ? View.VISIBLE : View.INVISIBLE);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				resultVisible = !resultVisible;
				TransitionManager.beginDelayedTransition(layoutResult, transitionSet);
				imageViewCorrect.setVisibility(resultVisible ? View.VISIBLE : View.INVISIBLE);
			}
		}, 1000);
	}

	/**
	 * Same flash as showCorrectResult, with the incorrect sound and imageViewWrong; both share
	 * resultVisible.
	 */
	public void showWrongResult() {
		if (soundEnabled) {
			if (soundPool != null) {
				soundPool.play(incorrectSoundId, 1, 1, 1, 0, 1);
			}
		}
		resultVisible = !resultVisible;
		TransitionManager.beginDelayedTransition(layoutResult, transitionSet);
		imageViewWrong.setVisibility(resultVisible ? View.VISIBLE : View.INVISIBLE);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				resultVisible = !resultVisible;
				TransitionManager.beginDelayedTransition(layoutResult, transitionSet);
				imageViewWrong.setVisibility(resultVisible ? View.VISIBLE : View.INVISIBLE);
			}
		}, 1000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// appController is null only before initServices, so views are bound and the battle UI
		// built once; later resumes just re-register this activity with the controller.
		if (appController != null) {
			appController.attachActivity(this);
			appController.setNetworkListener(this);
		} else {
			initServices();
			initBattleUi();
		}
	}

	@Override
	public void onMessage(final String event, final JSONObject jsonObject) {
		// Handling moves onto the UI thread because it touches views and creates Handlers bound to
		// the current thread's looper.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// WELCOME is ignored; QUESTION is tested on its own, then ANSWER_CHALLENGE,
				// CORRECT_ANSWER and QUIZ_RESULT as one chain, each compared to the enum name
				// without regard to case.
				if (!event.equalsIgnoreCase(SocketEventType.WELCOME.name())) {
					if (event.equalsIgnoreCase(SocketEventType.QUESTION.name())) {
						onQuestion(jsonObject);
					}
					if (event.equalsIgnoreCase(SocketEventType.ANSWER_CHALLENGE.name())) {
						// do nothing
					} else if (event.equalsIgnoreCase(SocketEventType.CORRECT_ANSWER.name())) {
						onCorrectAnswer(jsonObject);
					} else if (event.equalsIgnoreCase(SocketEventType.QUIZ_RESULT.name())) {
						onQuizResult(jsonObject);
					}

				}
			}
		});
	}

	@Override
	public void onEventFailed(String event) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Any failed event shows a disconnect popup; dismissing it releases the HTTP
				// client, starts SplashActivity with NEW_TASK and CLEAR_TOP, and finishes this
				// screen.
				if (!isFinishing()) {
					final PopUpDialog dialog = new PopUpDialog(QuickPlayActivity.this);
					dialog.show();
					dialog.setMessage(getResources().getString(R.string.msg_disconnected));
					dialog.setDismissListener(new PopUpDialog.DismissListener() {
						@Override
						public void onDismiss(Dialog caller) {
							caller.dismiss();
							appController.releaseHttpClient();
							startActivity(new Intent(QuickPlayActivity.this, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
									Intent.FLAG_ACTIVITY_CLEAR_TOP));
							finish();
						}
					});
				}
			}
		});
	}

	@Override
	public void onConnectionChanged(final boolean isConnected) {
	}

	/**
	 * Worked example: 7,350 ms left gives progress 73, seconds 7, secondsElapsed 3 and label 8. At
	 * 10,000 ms the label stays 10 instead of showing 11.
	 */
	@Override
	public void tick(long millisUntilFinished) {
		int progress = (int) (millisUntilFinished / 100);
		int seconds = (int) (millisUntilFinished / 1000);
		secondsElapsed = 10 - seconds;
		donutProgress.setProgress(progress);
		// Adding 1 makes the label count down from 10 to 1 while time remains, so 999 ms still
		// shows 1; 0 appears only through finishPrimary.
		donutProgress.setText(String.valueOf(seconds == 10 ? 10 : seconds + 1));
	}

	@Override
	public void finishPrimary() {
		donutProgress.setProgress(0);
		donutProgress.setText(KeyNames.KEY_ZERO);
		countDownTimer.cancel();
	}

	@Override
	public void tickSecondary(long millisUntilFinished) {
		// do nothing
	}

	@Override
	public void finishSecondary() {
		// do nothing;
	}
}
