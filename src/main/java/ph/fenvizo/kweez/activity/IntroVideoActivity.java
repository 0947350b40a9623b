/*
 * Plays the bundled intro video as soon as the activity is created. When playback completes or the
 * skip button is clicked, it opens MobilePinNameActivity and finishes itself. Both exits run
 * through onButtonClick, so the next screen starts the same way either way, and finishing drops
 * the intro from the back stack.
 */
package ph.fenvizo.kweez.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.fenvizo.kweez.R;

public class IntroVideoActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener  {

    @BindView(R.id.video_view)
    VideoView videoView;

    private void setupVideo() {
        // Must run after setContentView in onCreate so the video view and skip button exist to be
        // bound.
        ButterKnife.bind(this);

        // bundled raw video resource
        Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video_intro);
        videoView.setVideoURI(video);

        videoView.setOnCompletionListener(this);
        videoView.start();
    }

    @OnClick(R.id.button_skip)
    public void onButtonClick() {
        startActivity(new Intent(this, MobilePinNameActivity.class));
        finish();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        onButtonClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_video);

        setupVideo();
    }
}
