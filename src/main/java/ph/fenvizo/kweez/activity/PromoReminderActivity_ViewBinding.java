/*
 * Wires PromoReminderActivity's fields and its onButtonClick handler to the inflated layout when
 * ButterKnife.bind(this) runs in initViews. Each id is looked up under the source view and cast to
 * its field's type. The register, subscribe, buy, refer and close ids each get a
 * DebouncingOnClickListener that passes the clicked view to onButtonClick. A missing or wrongly
 * typed view makes binding throw, with the quoted description naming the field or method.
 */
package ph.fenvizo.kweez.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class PromoReminderActivity_ViewBinding implements Unbinder {
    public PromoReminderActivity_ViewBinding(final PromoReminderActivity target, View source) {
        // Buttons that are both fields and click targets are looked up once; the same view is cast
        // for the field and also gets the listener.
        View registerView = Utils.findRequiredView(source, R.id.button_register, "field 'buttonRegister' and method 'onButtonClick'");
        target.buttonRegister = Utils.castView(registerView, R.id.button_register, "field 'buttonRegister'", RobotoTextView.class);
        registerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        View subscribeView = Utils.findRequiredView(source, R.id.button_subscribe, "field 'buttonSubscribe' and method 'onButtonClick'");
        target.buttonSubscribe = Utils.castView(subscribeView, R.id.button_subscribe, "field 'buttonSubscribe'", RobotoTextView.class);
        subscribeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        View buyView = Utils.findRequiredView(source, R.id.button_buy, "field 'buttonBuy' and method 'onButtonClick'");
        target.buttonBuy = Utils.castView(buyView, R.id.button_buy, "field 'buttonBuy'", RobotoTextView.class);
        buyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        View referView = Utils.findRequiredView(source, R.id.button_refer, "field 'buttonRefer' and method 'onButtonClick'");
        target.buttonRefer = Utils.castView(referView, R.id.button_refer, "field 'buttonRefer'", RobotoTextView.class);
        referView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        // The message, entry count, entries layout and image are fields only and get no listener.
        target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textview_message, "field 'textViewMessage'", RobotoTextView.class);
        target.textViewRaffleEntries = Utils.findRequiredViewAsType(source, R.id.textview_raffle_entries, "field 'textViewRaffleEntries'", RobotoTextView.class);
        target.layoutRaffleEntries = Utils.findRequiredView(source, R.id.layout_raffle_entries, "field 'layoutRaffleEntries'");
        target.imageViewImage = Utils.findRequiredViewAsType(source, R.id.imageview_image, "field 'imageViewImage'", ImageView.class);
        View closeView;
        // Close has no field and only routes clicks to the shared handler, which then calls
        // onBackPressed and finish.
        closeView = Utils.findRequiredView(source, R.id.button_close, "method 'onButtonClick'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
    }

    /**
     * Nothing is released here; the bound fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
