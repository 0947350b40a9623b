/*
 * Lists the quiz topics stored in the local TopicTable and starts a quick-play match when the
 * player taps one. A tap shows a search-opponent dialog and, after a random 10 to 15 second delay,
 * sends an INVITE_CHALLENGE request carrying the topic id through AppController. The server's
 * INVITE_CHALLENGE reply reaches onMessage. handleInviteResponse then opens QuickPlayActivity with
 * both players, the topic, the quiz id and the question count, and closes the dialog. The
 * opponentDialog field is shared by the tap handler and the reply handler.
 */
package ph.fenvizo.kweez.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.database.table.TopicTable;
import app.socket.model.SocketEventType;
import app.core.base.receiver.ConnectivityReceiver;
import app.util.KeyNames;

import java.util.HashMap;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.adapter.TopicAdapter;
import ph.fenvizo.kweez.application.AppController;
import ph.fenvizo.kweez.dialog.SearchOpponentDialog;
import ph.fenvizo.kweez.model.Player;
import ph.fenvizo.kweez.model.Topic;

public class CategoryListActivity extends BaseBillingActivity
        implements ConnectivityReceiver.ConnectionListener {

    @BindView(R.id.recyclerview)  RecyclerView mRecyclerView;

    private TopicAdapter topicAdapter;
    private AppController appController;

    /**
     * Replaced on each topic tap, so only the dialog from the latest tap is dismissed when a reply
     * arrives.
     */
    private SearchOpponentDialog opponentDialog;

    /**
     * Must run after setContentView because it binds the views. It registers this activity with
     * AppController for socket messages and network callbacks.
     */
    private void initAppController() {
        ButterKnife.bind(this);
        appController = AppController.getInstance();
        appController.attachActivity(this);
        appController.setNetworkListener(this);
    }

    /**
     * Only a true status is acted on. The from and to players and the topic are parsed from nested
     * objects. Any missing key throws JSONException before QuickPlayActivity starts, and nothing
     * happens. The dialog is dismissed after the new activity starts, and only while it is still
     * showing and this activity is not finishing.
     */
    private void handleInviteResponse(JSONObject response) {
        try {
            boolean status = response.getBoolean(KeyNames.KEY_STATUS);
            if (status) {
                JSONObject data = response.getJSONObject(KeyNames.KEY_DATA);
                Player from = appController.jsonParser.fromJson(data.getJSONObject(KeyNames.KEY_FROM).toString(), Player.class);
                Player to = appController.jsonParser.fromJson(data.getJSONObject(KeyNames.KEY_TO).toString(), Player.class);
                Topic topic = appController.jsonParser.fromJson(data.getJSONObject(KeyNames.KEY_TOPIC).toString(), Topic.class);
                int id = data.getInt(KeyNames.KEY_ID);
                int numberOfQuestions = data.getInt(KeyNames.KEY_NUMBER_OF_QUESTION);
                data.getString(KeyNames.KEY_STATUS);

                Intent intent = new Intent(this, QuickPlayActivity.class);
                intent.putExtra(KeyNames.KEY_FROM, from);
                intent.putExtra(KeyNames.KEY_TO, to);
                intent.putExtra(KeyNames.KEY_NUMBER_OF_QUESTION, numberOfQuestions);
                intent.putExtra(KeyNames.KEY_QUIZ_ID, id);
                intent.putExtra(KeyNames.KEY_TOPIC, topic);
                startActivity(intent);

                if (opponentDialog != null && opponentDialog.isShowing()
                        && !isFinishing()) {
                    opponentDialog.dismiss();
                }
            }
        } catch (JSONException e) {
        }
    }

    private void setupTopics() {
        // Without stored topics, no adapter or layout manager is set and the list stays empty.
        if (new TopicTable().getTopics() != null && new TopicTable().getTopics().size() > 0) {
            topicAdapter = new TopicAdapter(CategoryListActivity.this, new TopicTable().getTopics());
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(topicAdapter);

            topicAdapter.setListener(new TopicAdapter.OnTopicClickListener() {
                @Override
                public void onTopicClick(final Topic topic) {
                    opponentDialog = new SearchOpponentDialog(CategoryListActivity.this);
                    if (!isFinishing()) opponentDialog.show();

                    // Wait 10 to 15 seconds before sending the challenge
                    Random r = new Random();
                    int low = 10000;
                    int high = 15000;
                    // nextInt(5001) returns 0..5000, so the delay is 10,000 to 15,000 ms
                    // inclusive.
                    int delayMillis = r.nextInt(high - low + 1) + low;

                    // new Handler() uses the looper of the thread handling the tap, so the request
                    // is sent on that thread once the delay passes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            HashMap map = new HashMap();
                            map.put("topicId", topic.get_id());
                            appController.sendRequest(SocketEventType.INVITE_CHALLENGE, map);
                        }
                    }, delayMillis);
                }
            });
        }
    }

    @OnClick(R.id.button_back)
    public void onButtonClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        initAppController();
        setupTopics();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (appController != null) {
            appController.attachActivity(this);
            appController.setNetworkListener(this);
        }
    }

    @Override
    public void onMessage(final String eventName, final JSONObject data) {
        // The base class sees each message first. Of the events checked here, only
        // INVITE_CHALLENGE replies do any work, on the UI thread because they start an activity
        // and dismiss a dialog.
        super.onMessage(eventName, data);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (eventName.equalsIgnoreCase(SocketEventType.WELCOME.name())) {

                } else if (eventName.equalsIgnoreCase(SocketEventType.JOIN.name())) {

                } else if (eventName.equalsIgnoreCase(SocketEventType.INVITE_CHALLENGE.name())) {
                    handleInviteResponse(data);
                }
            }
        });
    }

    @Override
    public void onConnectionChanged(boolean isConnectedToServer) {

    }
}
