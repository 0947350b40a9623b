/*
 * Binds MainActivity's views when it calls ButterKnife.bind. Clicks on the raffle-entries text,
 * the menu image and the billing button all go to one onButtonClick(View), which receives the
 * clicked view so it can tell them apart. Seven fields are plain lookups, two views are both
 * fields and click sources, and the billing button has only a click.
 */
package ph.fenvizo.kweez.activity;

import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class MainActivity_ViewBinding implements Unbinder {

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        target.mBottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'mBottomNavigation'", BottomNavigationView.class);
        target.textViewNickname = Utils.findRequiredViewAsType(source, R.id.textview_nickname, "field 'textViewNickname'", RobotoTextView.class);
        target.textViewCoins = Utils.findRequiredViewAsType(source, R.id.textview_coins, "field 'textViewCoins'", RobotoTextView.class);
        target.textViewReferralCode = Utils.findRequiredViewAsType(source, R.id.textview_referral_code, "field 'textViewReferralCode'", RobotoTextView.class);
        target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
        target.textViewLives = Utils.findRequiredViewAsType(source, R.id.textview_lives, "field 'textViewLives'", RobotoTextView.class);
        // One required lookup per view serves both the field cast and the listener. The
        // description names the field and the method, so a missing view is reported for both.
        View view;
        view = Utils.findRequiredView(source, R.id.textview_raffle_entries, "field 'textViewRaffleEntries' and method 'onButtonClick'");
        // castView throws if the found view is not a RobotoTextView.
        target.textViewRaffleEntries = Utils.castView(view, R.id.textview_raffle_entries, "field 'textViewRaffleEntries'", RobotoTextView.class);
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageview_menu, "field 'imageViewMenu' and method 'onButtonClick'");
        target.imageViewMenu = Utils.castView(view, R.id.imageview_menu, "field 'imageViewMenu'", ImageView.class);
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });

        // No field is kept for the billing button, so MainActivity reaches it only through the
        // View passed to onButtonClick.
        Utils.findRequiredView(source, R.id.button_google_billing, "method 'onButtonClick'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
