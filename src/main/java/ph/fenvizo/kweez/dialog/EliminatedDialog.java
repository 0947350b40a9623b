/*
 * Full-screen, heavily dimmed, non-cancelable dialog that plays the ic_eliminated animation as a
 * GIF; it has no buttons, so code outside it must dismiss it.
 */
package ph.fenvizo.kweez.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.fenvizo.kweez.R;

public class EliminatedDialog extends Dialog {

    private Context context;
    @BindView(R.id.imageview_eliminated)
    ImageView imageViewEliminated;

    public EliminatedDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_eliminated);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Binds imageViewEliminated, which the Glide call below needs.
        ButterKnife.bind(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The 0.9 dim applies once FLAG_DIM_BEHIND is added.
        lp.dimAmount = 0.9f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The back key can't close it.
        setCancelable(false);

        // Loading with the dialog's context ties the request to that context's lifecycle.
        Glide.with(context).asGif().load(R.raw.ic_eliminated).into(imageViewEliminated);
    }
}
