/*
 * Wraps three platform intents: a plain-text share through the chooser, the store's subscriptions
 * page for this package, and a start of RegisterActivity. Every other public method only forwards
 * to one of these three, so changing a target changes all of its aliases. None sets
 * FLAG_ACTIVITY_NEW_TASK, so callers pass an Activity context.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.activity.RegisterActivity;

/**
 * Three actions under the names the screens call them by: share an invite, open the subscription
 * and start the promo registration.
 */
public class InviteHelper {

    /**
     * Shares an invite text carrying the nickname and the store link through the share chooser.
     */
    public static void shareInvite(Context context, String nickname) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The package name is appended directly to the play_store string, with no separator added.
        intent.putExtra(Intent.EXTRA_TEXT, nickname + " invites you to play " + context.getString(R.string.app_name)
                + ": " + context.getString(R.string.play_store) + context.getPackageName());
        // A null title leaves the chooser's heading to the platform.
        context.startActivity(Intent.createChooser(intent, null));
    }

    public static void sendInvite(Context context, String nickname) {
        shareInvite(context, nickname);
    }

    public static void inviteFriend(Context context, String nickname) {
        shareInvite(context, nickname);
    }

    public static void referFriend(Context context, String nickname) {
        shareInvite(context, nickname);
    }

    /**
     * Opens the store's subscription page for this app.
     */
    public static void openSubscription(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/account/subscriptions?package=" + context.getPackageName())));
    }

    public static void subscribe(Context context) {
        openSubscription(context);
    }

    public static void openRegistration(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    public static void startRegistration(Context context) {
        openRegistration(context);
    }

    public static void registerPromo(Context context) {
        openRegistration(context);
    }
}
