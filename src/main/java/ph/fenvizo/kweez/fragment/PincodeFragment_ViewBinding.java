/*
 * Binds PincodeFragment's bottom layout, PIN field, countdown text and resend button to the
 * inflated layout. Clicks on the resend and verify buttons go through debouncing listeners to
 * onButtonClick, which switches on the view id. Every lookup is required, so each id must be
 * present.
 */
package ph.fenvizo.kweez.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.poovam.pinedittextfield.SquarePinField;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class PincodeFragment_ViewBinding implements Unbinder {

    public PincodeFragment_ViewBinding(final PincodeFragment fragment, View source) {
        fragment.layoutBottom = Utils.findRequiredView(source,
                R.id.layout_bottom, "field 'layoutBottom'");
        fragment.textFieldPincode = Utils.findRequiredViewAsType(source,
                R.id.textfield_pincode, "field 'textFieldPincode'",
                SquarePinField.class);
        fragment.textViewCountdown = Utils.findRequiredViewAsType(source,
                R.id.textview_countdown, "field 'textViewCountdown'",
                RobotoTextView.class);
        // The resend view is looked up first and then cast to ImageView, so a view of another type
        // under that id fails at binding time instead of being stored.
        fragment.buttonResend = Utils.castView(Utils.findRequiredView(source,
                R.id.button_resend, "field 'buttonResend' and method 'onButtonClick'"),
                R.id.button_resend, "field 'buttonResend'",
                ImageView.class);
        fragment.buttonResend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onButtonClick(view);
            }
        });

        // No field holds the verify button; the fragment only sees it through the clicks forwarded
        // here.
        Utils.findRequiredView(source,
                R.id.button_verify, "method 'onButtonClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        fragment.onButtonClick(view);
                    }
                });
    }

    @Override
    public void unbind() {

    }

}
