package ph.fenvizo.kweez.activity;

import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class MainActivity_ViewBinding implements Unbinder {

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        target.mBottomNavigation = b_2.c(source, R.id.bottom_navigation, "field 'mBottomNavigation'", BottomNavigationView.class);
        target.textViewNickname = b_2.c(source, R.id.textview_nickname, "field 'textViewNickname'", RobotoTextView.class);
        target.textViewCoins = b_2.c(source, R.id.textview_coins, "field 'textViewCoins'", RobotoTextView.class);
        target.textViewReferralCode = b_2.c(source, R.id.textview_referral_code, "field 'textViewReferralCode'", RobotoTextView.class);
        target.parent = b_2.b(source, R.id.parent, "field 'parent'");
        target.videoView = b_2.c(source, R.id.video_view, "field 'videoView'", VideoView.class);
        target.textViewLives = b_2.c(source, R.id.textview_lives, "field 'textViewLives'", RobotoTextView.class);
        View view;
        view = b_2.b(source, R.id.textview_raffle_entries, "field 'textViewRaffleEntries' and method 'onButtonClick'");
        target.textViewRaffleEntries = b_2.a(view, R.id.textview_raffle_entries, "field 'textViewRaffleEntries'", RobotoTextView.class);
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View v) {
                target.onButtonClick(v);
            }
        });
        view = b_2.b(source, R.id.imageview_menu, "field 'imageViewMenu' and method 'onButtonClick'");
        target.imageViewMenu = b_2.a(view, R.id.imageview_menu, "field 'imageViewMenu'", ImageView.class);
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View v) {
                target.onButtonClick(v);
            }
        });

        b_2.b(source, R.id.button_google_billing, "method 'onButtonClick'").setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View v) {
                target.onButtonClick(v);
            }
        });
    }
}
