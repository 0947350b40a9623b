/*
 * Shows a full-screen dialog that can't be cancelled, with a wave-animated map image and a
 * "Searching for opponent" label whose dots cycle, and closes itself after 15 seconds. onCreate
 * prepares the window and binds both views before it calls startSearch, which uses them.
 */
package ph.fenvizo.kweez.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.race604.drawable.wave.WaveDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class SearchOpponentDialog extends Dialog {

    private Context context;

    @BindView(R.id.imageview_image)
    ImageView imageViewImage;
    @BindView(R.id.textview_text)
    RobotoTextView textViewText;

    private int tickCount;

    public SearchOpponentDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Needs the views that onCreate binds; if it ran before binding, the first use of
     * imageViewImage would fail.
     */
    private void startSearch() {
        WaveDrawable mapDrawable;
        mapDrawable = new WaveDrawable(context, R.drawable.img_map);
        imageViewImage.setImageDrawable(mapDrawable);
        mapDrawable.setIndeterminate(true);
        mapDrawable.setWaveSpeed(0);
        mapDrawable.setWaveAmplitude(50);
        mapDrawable.setWaveLength(5);
        mapDrawable.setLevel(10);

        tickCount = 0;

        // Ticks every 300 ms for 15 s. Four ticks make one dot cycle, so the label goes from no
        // dots to three dots every 1.2 s, about twelve cycles before onFinish.
        new CountDownTimer(15000, 300) {

            public void onTick(long millisUntilFinished) {
                switch (tickCount) {
                    case 0:
                        textViewText.setText("Searching for opponent   ");
                        break;
                    case 1:
                        textViewText.setText("Searching for opponent.  ");
                        break;
                    case 2:
                        textViewText.setText("Searching for opponent.. ");
                        break;
                    case 3:
                        textViewText.setText("Searching for opponent...");
                        // Set to -1 so that the increment below brings it back to 0, which
                        // restarts at the frame with no dots. Trace: 0, 1, 2, 3, then -1 + 1 = 0.
                        tickCount = -1;
                        break;
                }
                tickCount++;
            }

            public void onFinish() {
                if (isShowing()) dismiss();
            }
        }.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because Android rejects window
        // features requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_search_opponent);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        //set dim amount
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.9f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // With cancel disabled, the timer's onFinish is what closes the dialog in this code.
        setCancelable(false);

        startSearch();
    }

}
