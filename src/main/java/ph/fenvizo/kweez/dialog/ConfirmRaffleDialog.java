/*
 * Abstract dialog holding an image view, a message view and a click hook for the positive and
 * negative buttons; it sets no layout and calls no bind, so subclasses must do both and implement
 * onButtonClick.
 */
package ph.fenvizo.kweez.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public abstract class ConfirmRaffleDialog extends Dialog {

    @BindView(R.id.imageview_image)
    ImageView imageViewImage;
    @BindView(R.id.textview_message)
    RobotoTextView textViewMessage;

    protected ConfirmRaffleDialog(Context context) {
        super(context);
    }

    @OnClick({R.id.button_positive, R.id.button_negative})
    public abstract void onButtonClick(View view);

}
