/*
 * Shows the player's notifications from the socket server and turns taps on them into socket
 * requests. The first onResume binds views, takes the shared AppController, registers this
 * activity as its message and network listener, reads the stored player and sends a NOTIFICATIONS
 * request; each later resume registers again and sends another request. Replies arrive in
 * onMessage, which moves to the UI thread and dispatches by event name to build the list, open a
 * quick-play game, open a result screen or mark a row declined.
 */
package ph.fenvizo.kweez.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.socket.model.ChallengeStatus;
import app.socket.model.SocketEventType;
import app.core.base.receiver.ConnectivityReceiver.ConnectionListener;
import app.socket.SocketMessageListener;
import app.util.KeyNames;
import app.util.PreferenceStore;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.adapter.NotificationAdapter;
import ph.fenvizo.kweez.application.AppController;
import ph.fenvizo.kweez.model.Answer;
import ph.fenvizo.kweez.model.Notification;
import ph.fenvizo.kweez.model.Player;
import ph.fenvizo.kweez.model.Topic;

public class NotificationActivity extends AppCompatActivity
    implements SocketMessageListener, ConnectionListener {
  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.recyclerview) RecyclerView mRecyclerView;

  /**
   * Rebuilt on every NOTIFICATIONS reply and null until the first one, which the DECLINE_CHALLENGE
   * branch checks before touching the list.
   */
  private NotificationAdapter notificationAdapter;
  private AppController appController;

  /**
   * Stored player loaded in initData; its id and mobile number go into outgoing requests, so
   * initData must run before any request is sent.
   */
  private Player player;

  /**
   * Same list object handed to the adapter, so changing an item here and calling notifyItemChanged
   * redraws that row.
   */
  private ArrayList<Notification> notifications;
  private PreferenceStore session;

  /**
   * Adapter position of the latest decline tap, kept until the DECLINE_CHALLENGE reply arrives; a
   * second decline before that reply overwrites it.
   */
  private int declinedPosition;

  /**
   * Handles the ACCEPT_CHALLENGE reply. On a true status it reads the quiz id and the from, to and
   * topic objects under data.quiz, converts the three objects with the controller's JSON parser
   * and starts QuickPlayActivity with them as extras. A missing key or wrong type throws
   * JSONException, which is caught and dropped, so nothing opens.
   */
  private void launchQuickPlay(JSONObject jsonResponse) {
    try {
      boolean status = jsonResponse.getBoolean(KeyNames.KEY_STATUS);
      if (status) {
        JSONObject data = jsonResponse.getJSONObject(KeyNames.KEY_DATA);
        int quizId = data.getJSONObject(KeyNames.KEY_QUIZ).getInt(KeyNames.KEY_ID);
        Player from =
            appController.jsonParser.fromJson(
                data.getJSONObject(KeyNames.KEY_QUIZ).getJSONObject(KeyNames.KEY_FROM).toString(),
                Player.class);
        Player to =
            appController.jsonParser.fromJson(
                data.getJSONObject(KeyNames.KEY_QUIZ).getJSONObject(KeyNames.KEY_TO).toString(),
                Player.class);
        Topic topic =
            appController.jsonParser.fromJson(
                data.getJSONObject(KeyNames.KEY_QUIZ).getJSONObject(KeyNames.KEY_TOPIC).toString(),
                Topic.class);
        Intent launchQuickPlay = new Intent(this, QuickPlayActivity.class);
        launchQuickPlay.putExtra(KeyNames.KEY_FROM, from);
        launchQuickPlay.putExtra(KeyNames.KEY_TO, to);
        // The question count is sent as the fixed value 7, not read from the reply.
        launchQuickPlay.putExtra(KeyNames.KEY_NUMBER_OF_QUESTION, 7);
        launchQuickPlay.putExtra(KeyNames.KEY_QUIZ_ID, quizId);
        launchQuickPlay.putExtra(KeyNames.KEY_TOPIC, topic);
        startActivity(launchQuickPlay);
      }
    } catch (JSONException e) {
    }
  }

  /**
   * Handles the NOTIFICATIONS reply: on a true status it parses data.notifications into a
   * Notification list, with the TypeToken keeping the element type, then installs a new adapter
   * and a vertical layout manager. Each callback only sends a socket request; the screen changes
   * when the matching reply reaches onMessage.
   */
  private void showNotifications(JSONObject jsonResponse) {
    try {
      boolean status = jsonResponse.getBoolean(KeyNames.KEY_STATUS);
      if (status) {
        JSONObject data = jsonResponse.getJSONObject(KeyNames.KEY_DATA);
        notifications =
            appController.jsonParser.fromJson(
                data.getJSONArray(KeyNames.KEY_NOTIFICATIONS).toString(),
                new TypeToken<ArrayList<Notification>>() {}.getType());
        notificationAdapter = new NotificationAdapter(this, notifications);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(notificationAdapter);
        notificationAdapter.setListener(
            new NotificationAdapter.OnNotificationActionListener() {
              @Override
              public void onViewResultClick(Notification notification) {
                HashMap<String, Object> params = new HashMap<>();
                params.put(KeyNames.KEY_NOTIFICATION_ID, notification.get_id());
                params.put(KeyNames.KEY_QUIZ_ID, notification.getQuizId());
                // Only the result request also carries the player's mobile number.
                params.put(KeyNames.KEY_MOBILE_NUMBER, player.getMobileNumber());
                appController.sendRequest(SocketEventType.QUIZ_RESULT, params);
              }

              @Override
              public void onAcceptClick(Notification notification) {
                HashMap<String, Object> params = new HashMap<>();
                params.put(KeyNames.KEY_NOTIFICATION_ID, notification.get_id());
                params.put(KeyNames.KEY_QUIZ_ID, notification.getQuizId());
                appController.sendRequest(SocketEventType.ACCEPT_CHALLENGE, params);
              }

              @Override
              public void onDeclineClick(int position, Notification notification) {
                HashMap<String, Object> params = new HashMap<>();
                declinedPosition = position;
                params.put(KeyNames.KEY_NOTIFICATION_ID, notification.get_id());
                params.put(KeyNames.KEY_QUIZ_ID, notification.getQuizId());
                appController.sendRequest(SocketEventType.DECLINE_CHALLENGE, params);
              }

              @Override
              public void onRegisterClick() {}
            });
      }
    } catch (JSONException e) {
    }
  }

  /**
   * Handles the QUIZ_RESULT reply: reads the result status and topic strings and the from and to
   * Answer objects from data, then starts QuickPlayResultActivity. The inner status is a string,
   * separate from the reply's boolean status.
   */
  private void openQuizResult(JSONObject jsonResponse) {
    try {
      boolean status = jsonResponse.getBoolean(KeyNames.KEY_STATUS);
      if (status) {
        JSONObject data = jsonResponse.getJSONObject(KeyNames.KEY_DATA);
        String resultStatus = data.getString(KeyNames.KEY_STATUS);
        String topic = data.getString(KeyNames.KEY_TOPIC);
        Answer fromResult =
            appController.jsonParser.fromJson(
                data.getJSONObject(KeyNames.KEY_FROM).toString(), Answer.class);
        Answer toResult =
            appController.jsonParser.fromJson(
                data.getJSONObject(KeyNames.KEY_TO).toString(), Answer.class);
        Intent intent = new Intent(this, QuickPlayResultActivity.class);
        intent.putExtra(KeyNames.KEY_TOPIC, topic);
        intent.putExtra(KeyNames.KEY_STATUS, resultStatus);
        intent.putExtra(KeyNames.KEY_FROM, fromResult);
        intent.putExtra(KeyNames.KEY_TO, toResult);
        startActivity(intent);
      }
    } catch (JSONException e) {
    }
  }

  /**
   * Called from onResume only while appController is still null, so it runs once per activity
   * instance.
   */
  private void initData() {
    ButterKnife.bind(this);
    appController = AppController.getInstance();
    appController.attachActivity(this);
    appController.setNetworkListener(this);
    session = new PreferenceStore(appController.getApplicationContext());
    player = session.getPlayer();
  }

  private void setupToolbar() {
    mToolbar.setNavigationOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onBackPressed();
          }
        });
  }

  /**
   * Sends the first NOTIFICATIONS request, keyed by the player id.
   */
  private void setupActionBarAndLoad() {
    setSupportActionBar(mToolbar);
    getSupportActionBar().setTitle(getResources().getString(R.string.text_notification));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    HashMap<String, Object> paramsMap = new HashMap<>();
    paramsMap.put(KeyNames.KEY_PLAYER_ID, player.get_id());
    appController.sendRequest(SocketEventType.NOTIFICATIONS, paramsMap);
  }

  /**
   * Only inflates the layout; binding and loading wait for onResume, which sees appController as
   * null on its first call.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notification);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Non-null means initData already ran, so later resumes only register again and reload the
    // list rather than rebuilding the screen.
    if (appController != null) {
      appController.attachActivity(this);
      appController.setNetworkListener(this);
      HashMap<String, Object> paramsMap = new HashMap<>();
      paramsMap.put(KeyNames.KEY_PLAYER_ID, player.get_id());
      appController.sendRequest(SocketEventType.NOTIFICATIONS, paramsMap);

    } else {
      initData();
      setupActionBarAndLoad();
      setupToolbar();
    }
  }

  @Override
  public void onConnectionChanged(boolean connected) {}

  /**
   * Posts the handling to the UI thread because each branch touches views or starts activities.
   * Event names are compared with the SocketEventType names ignoring case; any other event is
   * ignored.
   */
  @Override
  public void onMessage(final String event, final JSONObject data) {
    runOnUiThread(
        new Runnable() {
          @Override
          public void run() {
            if (event.equalsIgnoreCase(SocketEventType.NOTIFICATIONS.name())) {
              showNotifications(data);
            } else if (event.equalsIgnoreCase(SocketEventType.ACCEPT_CHALLENGE.name())) {
              launchQuickPlay(data);
            } else if (event.equalsIgnoreCase(SocketEventType.QUIZ_RESULT.name())) {
              openQuizResult(data);
            } else if (event.equalsIgnoreCase(SocketEventType.DECLINE_CHALLENGE.name())) {
              try {
                boolean status = data.getBoolean(KeyNames.KEY_STATUS);
                if (status) {
                  // Null only before any list has arrived; the reply is then dropped.
                  if (notificationAdapter != null) {
                    // For example, a decline at position 2 sets notifications.get(2) to DECLINED
                    // and redraws only row 2.
                    notifications.get(declinedPosition).setType(ChallengeStatus.DECLINED.name());
                    notificationAdapter.notifyItemChanged(declinedPosition);
                  }
                }
              } catch (JSONException e) {
              }
            }
          }
        });
  }

  /**
   * Failed events are ignored, so no error is shown.
   */
  @Override
  public void onEventFailed(String event) {}
}
