/*
 * Binds a PerksFragment subclass to its layout. It stores the raffle entries text view and three
 * buttons in fields, and gives all five buttons a debouncing click listener that forwards to the
 * fragment's onButtonClick. That method is abstract, so what a click does depends on the concrete
 * subclass. Every lookup is required, so all six ids must exist in the bound layout.
 */
package ph.fenvizo.kweez.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class PerksFragment_ViewBinding implements Unbinder {

    public PerksFragment_ViewBinding(final PerksFragment fragment, View source) {
        fragment.textViewRaffleEntries = Utils.findRequiredViewAsType(source,
                R.id.textview_raffle_entries, "field 'textViewRaffleEntries'",
                RobotoTextView.class);
        // Each button field is assigned before its listener is set, because the listener is
        // attached through the field just assigned.
        fragment.buttonRegister = Utils.findRequiredView(source,
                R.id.button_register, "field 'buttonRegister' and method 'onButtonClick'");
        fragment.buttonRegister.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onButtonClick(view);
            }
        });
        fragment.buttonSubscribe = Utils.findRequiredView(source,
                R.id.button_subscribe, "field 'buttonSubscribe' and method 'onButtonClick'");
        fragment.buttonSubscribe.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onButtonClick(view);
            }
        });
        fragment.buttonPurchaseEntry = Utils.findRequiredView(source,
                R.id.button_purchase_entry, "field 'buttonPurchaseEntry' and method 'onButtonClick'");
        fragment.buttonPurchaseEntry.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onButtonClick(view);
            }
        });

        // The buy and refer buttons are looked up only to attach listeners; no reference to either
        // is kept.
        Utils.findRequiredView(source,
                R.id.button_buy, "method 'onButtonClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        fragment.onButtonClick(view);
                    }
                });
        Utils.findRequiredView(source,
                R.id.button_refer, "method 'onButtonClick'")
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
