package ph.fenvizo.kweez.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class JoinEventActivity_ViewBinding implements Unbinder {

    public JoinEventActivity_ViewBinding(JoinEventActivity target, View source) {
        target.videoView = b_2.c(source, R.id.video_view, "field 'videoView'", VideoView.class);
        target.textViewUserCount = b_2.c(source, R.id.textview_user_count, "field 'textViewUserCount'", RobotoTextView.class);
        target.textViewTimerSmall = b_2.c(source, R.id.textview_timer_small, "field 'textViewTimerSmall'", RobotoTextView.class);
        target.textViewPrize = b_2.c(source, R.id.textview_prize, "field 'textViewPrize'", RobotoTextView.class);
        target.imageViewGif = b_2.c(source, R.id.imageview_gif, "field 'imageViewGif'", ImageView.class);
        target.layoutCountdown = b_2.b(source, R.id.layout_countdown, "field 'layoutCountdown'");
        target.layoutVideo = b_2.b(source, R.id.layout_video, "field 'layoutVideo'");
        target.layoutGif = b_2.b(source, R.id.layout_gif, "field 'layoutGif'");
    }
}
