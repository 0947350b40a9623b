/*
 * Shows a full-screen dialog that can't be cancelled, with a version message and one neutral
 * button. The button only reports the click to a ButtonListener that the caller sets, and that
 * listener decides what happens next. onCreate binds textViewMessage, so showVersion works only
 * after show() or create() has run onCreate.
 */
package ph.fenvizo.kweez.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class UpdateDialog extends Dialog {

    @BindView(R.id.layout_dialog)
    View layoutDialog;

    @BindView(R.id.textview_message)
    RobotoTextView textViewMessage;

    private Context context;
    private ButtonListener listener;

    public UpdateDialog(Context context) {
        super(context);
        this.context = context;
    }

    private void makeNotCancelable(){
        setCancelable(false);
    }

    public void setListener(ButtonListener listener) {
        this.listener = listener;
    }

    /**
     * The message is the text_version string, a space, the version, a space, then
     * text_version_message; for "2.1" that gives "<text_version> 2.1 <text_version_message>".
     */
    public void showVersion(String version) {
        String versionMessage = context.getResources().getString(R.string.text_version_message);
        textViewMessage.setText(context.getResources()
                .getString(R.string.text_version) + " " + version + " " + versionMessage);
    }

    @OnClick(R.id.button_neutral)
    public void onButtonClick() {
        // With no listener set the click does nothing, and since the dialog can't be cancelled it
        // stays open.
        if (listener != null) {
            listener.onClick(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        //set dim amount
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the screen behind the dialog by half, lighter than the search dialog's 0.9.
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        makeNotCancelable();
    }

    public interface ButtonListener {
        void onClick(Dialog dialog);
    }
}
