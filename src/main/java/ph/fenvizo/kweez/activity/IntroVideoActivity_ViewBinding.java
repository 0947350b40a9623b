package ph.fenvizo.kweez.activity;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import ph.fenvizo.kweez.R;

public class IntroVideoActivity_ViewBinding implements Unbinder {

    public IntroVideoActivity_ViewBinding(final IntroVideoActivity target, View source) {
        target.videoView = b_2.c(source, R.id.video_view, "field 'videoView'", VideoView.class);

        b_2.b(source, R.id.button_skip, "method 'onButtonClick'").setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View v) {
                target.onButtonClick();
            }
        });
    }
}
