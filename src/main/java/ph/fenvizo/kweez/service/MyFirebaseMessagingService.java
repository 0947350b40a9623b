/*
 * Receives Firebase Cloud Messaging messages and turns each one into a single status-bar
 * notification that opens MainActivity. Depending on the message's JSON payload, the Intent
 * carries either challenge details or an optional call-to-action, and the stored coin count may be
 * updated. onMessageReceived hands every non-null message to showNotification. onNewToken stores
 * each refreshed registration token through PreferenceStore as the device id. The coin update is
 * passed to PreferenceStore before the notification is built, so a later failure in the same call
 * does not undo it.
 */
package ph.fenvizo.kweez.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.util.KeyNames;
import app.util.PreferenceStore;

import org.json.JSONObject;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.activity.MainActivity;
import ph.fenvizo.kweez.application.AppController;
import ph.fenvizo.kweez.model.CallToAction;
import ph.fenvizo.kweez.model.Player;
import ph.fenvizo.kweez.model.Topic;

public class MyFirebaseMessagingService extends FirebaseMessagingService {



    /**
     * The data map carries a JSON string under KEY_PAYLOAD; without one, the notification opens
     * MainActivity plainly. With a quiz id it becomes a challenge intent. Otherwise it may update
     * the stored coins and attach a call-to-action. Any exception, such as a payload that isn't a
     * JSON object, a missing required key, or a data-only message with no notification part, ends
     * up in the catch below, and nothing is posted.
     */
    private void showNotification(RemoteMessage remoteMessage) {
        AppController appController = AppController.getInstance();
        try {
            JSONObject data = new JSONObject(remoteMessage.getData());
            String payload = "{}";
            if (data.has(KeyNames.KEY_PAYLOAD)) {
                payload = data.getString(KeyNames.KEY_PAYLOAD);
            }
            if (data.has(KeyNames.KEY_MESSAGE)) {
                data.getString(KeyNames.KEY_MESSAGE);
            }
            JSONObject jObject = new JSONObject(payload);
            Intent intent = new Intent(this, MainActivity.class);
            // Challenge branch: once a quiz id is present, notification id, status, from, to and
            // topic id are all required. The from and to objects are re-serialised to strings so
            // the app's jsonParser can map them to Player.
            if (jObject.has(KeyNames.KEY_QUIZ_ID)) {
                int quizId = jObject.getInt(KeyNames.KEY_QUIZ_ID);
                int notificationId = jObject.getInt(KeyNames.KEY_NOTIFICATION_ID);
                String status = jObject.getString(KeyNames.KEY_STATUS);
                String fromPlayer = jObject.getJSONObject(KeyNames.KEY_FROM).toString();
                String toPlayer = jObject.getJSONObject(KeyNames.KEY_TO).toString();
                Player from = appController.jsonParser.fromJson(fromPlayer, Player.class);
                Player to = appController.jsonParser.fromJson(toPlayer, Player.class);
                // Only the topic id is filled in; no other Topic field is set before it goes into
                // the Intent.
                Topic topic = new Topic();
                topic.set_id(jObject.getInt(KeyNames.KEY_TOPIC_ID));
                intent.putExtra(KeyNames.KEY_FROM, from);
                intent.putExtra(KeyNames.KEY_TO, to);
                // The question count for a challenge is fixed at 7 here rather than read from the
                // payload.
                intent.putExtra(KeyNames.KEY_NUMBER_OF_QUESTION, 7);
                intent.putExtra(KeyNames.KEY_QUIZ_ID, quizId);
                intent.putExtra(KeyNames.KEY_NOTIFICATION_ID, notificationId);
                intent.putExtra(KeyNames.KEY_TOPIC, topic);
                intent.putExtra(KeyNames.KEY_STATUS, status);
                intent.putExtra(KeyNames.KEY_HAS_CHALLENGE, true);
            } else {
                // Coins from the payload replace the stored player's coin count. The player is
                // read from preferences, changed, and saved back through a second PreferenceStore.
                if (jObject.has(KeyNames.KEY_PLAYER)) {
                    JSONObject playerJObj = jObject.getJSONObject(KeyNames.KEY_PLAYER);
                    int coins = playerJObj.getInt(KeyNames.KEY_COINS);
                    Player player = new PreferenceStore(this).getPlayer();
                    player.setCoins(coins);
                    PreferenceStore preferenceStore = new PreferenceStore(this);
                    preferenceStore.savePlayer(player);
                }
                // This check is independent of the player check, so one payload can both update
                // coins and attach a call-to-action.
                if( jObject.has(KeyNames.KEY_CALL_TO_ACTION)){
                    CallToAction callToAction = AppController.getInstance().jsonParser.fromJson(jObject.getJSONObject(KeyNames.KEY_CALL_TO_ACTION).toString(), CallToAction.class);
                    intent.putExtra(KeyNames.KEY_CALL_TO_ACTION, callToAction);
                }
            }
            // If MainActivity is already in the task, the activities above it are cleared when the
            // notification is tapped.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
            // PendingIntent, whose extras are overwritten by the newest message's extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            String channelId = getString(R.string.default_notification_channel_id);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, channelId)
                            .setSmallIcon(R.drawable.ic_stat_ic_notification)
                            .setColor(getResources().getColor(R.color.colorPrimary))
                            .setContentTitle(remoteMessage.getNotification().getTitle())
                            .setContentText(remoteMessage.getNotification().getBody())
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String title;
                if (TextUtils.isEmpty(remoteMessage.getNotification().getTitle())) {
                    title = getResources().getString(R.string.app_name);
                } else {
                    title = remoteMessage.getNotification().getTitle();
                }
                NotificationChannel channel = new NotificationChannel(channelId,
                        title,
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }
            // The fixed id 0 means each new notification replaces the previous one instead of
            // stacking.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());

        } catch (Exception e) {
        }
    }


    /**
     * A null message is ignored; any other message goes straight to showNotification.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage == null)
            return;

        remoteMessage.getData().size();
        remoteMessage.getNotification();

        showNotification(remoteMessage);
    }

    /**
     * Runs when Firebase issues a new registration token; the token is stored through
     * PreferenceStore, using the application context, as the device id.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        PreferenceStore preferenceStore = new PreferenceStore(this.getApplicationContext());
        preferenceStore.setDeviceId(token);
    }
}
