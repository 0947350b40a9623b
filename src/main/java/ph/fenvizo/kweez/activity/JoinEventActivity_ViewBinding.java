/*
 * Fills JoinEventActivity's eight view fields from the inflated layout when that activity calls
 * ButterKnife.bind(this) on its first onResume. The fields are package-private so this class can
 * assign them. Every lookup is required, so a missing id or a wrong widget type throws at bind
 * time with the quoted field name in the message. The three layouts stay plain Views because only
 * their visibility changes.
 */
package ph.fenvizo.kweez.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class JoinEventActivity_ViewBinding implements Unbinder {

    public JoinEventActivity_ViewBinding(JoinEventActivity target, View source) {
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
        target.textViewUserCount = Utils.findRequiredViewAsType(source, R.id.textview_user_count, "field 'textViewUserCount'", RobotoTextView.class);
        target.textViewTimerSmall = Utils.findRequiredViewAsType(source, R.id.textview_timer_small, "field 'textViewTimerSmall'", RobotoTextView.class);
        target.textViewPrize = Utils.findRequiredViewAsType(source, R.id.textview_prize, "field 'textViewPrize'", RobotoTextView.class);
        target.imageViewGif = Utils.findRequiredViewAsType(source, R.id.imageview_gif, "field 'imageViewGif'", ImageView.class);
        target.layoutCountdown = Utils.findRequiredView(source, R.id.layout_countdown, "field 'layoutCountdown'");
        target.layoutVideo = Utils.findRequiredView(source, R.id.layout_video, "field 'layoutVideo'");
        target.layoutGif = Utils.findRequiredView(source, R.id.layout_gif, "field 'layoutGif'");
    }

    @Override
    public void unbind() {
    }
}
