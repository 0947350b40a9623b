/*
 * Assigns the intro activity's video view and routes its skip button to onButtonClick when that
 * activity calls ButterKnife.bind(this). A missing or wrongly typed view makes the lookup throw.
 */
package ph.fenvizo.kweez.activity;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;

public class IntroVideoActivity_ViewBinding implements Unbinder {

    public IntroVideoActivity_ViewBinding(final IntroVideoActivity target, View source) {
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);

        // The debouncing listener drops rapid repeat clicks.
        Utils.findRequiredView(source, R.id.button_skip, "method 'onButtonClick'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
