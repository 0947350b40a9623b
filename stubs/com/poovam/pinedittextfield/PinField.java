// Stand-in for pin-edittext-field's PinField: an EditText taking 6 characters that reports them once all are entered.
package com.poovam.pinedittextfield;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

public class PinField extends EditText {
    private static final int NO_OF_FIELDS = 6;
    private OnTextCompleteListener onTextCompleteListener;

    public PinField(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Length is fixed at six and XML attributes are not read; nothing draws the per-character
        // boxes the library shows.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(NO_OF_FIELDS)});
    }

    public void setOnTextCompleteListener(OnTextCompleteListener listener) {
        onTextCompleteListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (text.length() == NO_OF_FIELDS && onTextCompleteListener != null) {
            onTextCompleteListener.onTextComplete(text.toString());
        }
    }

    public interface OnTextCompleteListener {
        boolean onTextComplete(String enteredText);
    }
}
