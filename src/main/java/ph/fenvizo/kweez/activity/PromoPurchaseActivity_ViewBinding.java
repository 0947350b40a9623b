/*
 * Connects PromoPurchaseActivity's bound fields and click handler to its inflated layout, and runs
 * from ButterKnife.bind(this) in initData. The constructor looks up each id under the source view,
 * casts it to the field's type and assigns it. Each of the six clickable ids gets a
 * DebouncingOnClickListener that forwards the clicked view to onButtonClick, which then switches
 * on the view's id. The quoted descriptions appear only in the exception thrown when a required
 * view is missing or has the wrong type.
 */
package ph.fenvizo.kweez.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.relex.circleindicator.CircleIndicator;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.NoScrollViewPager;
import ph.fenvizo.kweez.view.RobotoButton;
import ph.fenvizo.kweez.view.RobotoTextView;

public class PromoPurchaseActivity_ViewBinding implements Unbinder {
    /**
     * Every view is required, so a layout without one of these ids fails when bind runs rather
     * than later with a null field.
     */
    public PromoPurchaseActivity_ViewBinding(final PromoPurchaseActivity target, View source) {
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
        target.textViewBling = Utils.findRequiredViewAsType(source, R.id.textview_bling, "field 'textViewBling'", RobotoTextView.class);
        target.textViewTotalEntry = Utils.findRequiredViewAsType(source, R.id.textview_total_entry, "field 'textViewTotalEntry'", RobotoTextView.class);
        // The purchase button needs both a field and a listener, so the view is looked up once,
        // cast for the field, and the same instance gets the listener.
        View purchaseEntryView = Utils.findRequiredView(source, R.id.button_purchase_entry, "field 'buttonPurchaseEntry' and method 'onButtonClick'");
        target.buttonPurchaseEntry = Utils.castView(purchaseEntryView, R.id.button_purchase_entry, "field 'buttonPurchaseEntry'", RobotoTextView.class);
        // Debouncing drops a click that arrives before the main thread has run the re-enable
        // posted by the previous click, so a double tap calls the handler once.
        purchaseEntryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        target.textViewQuantity = Utils.findRequiredViewAsType(source, R.id.textview_quantity, "field 'textViewQuantity'", RobotoTextView.class);
        target.textViewPeriod = Utils.findRequiredViewAsType(source, R.id.textview_period, "field 'textViewPeriod'", RobotoTextView.class);
        View addView = Utils.findRequiredView(source, R.id.button_add, "field 'buttonAdd' and method 'onButtonClick'");
        target.buttonAdd = Utils.castView(addView, R.id.button_add, "field 'buttonAdd'", RobotoButton.class);
        addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        View minusView = Utils.findRequiredView(source, R.id.button_minus, "field 'buttonMinus' and method 'onButtonClick'");
        target.buttonMinus = Utils.castView(minusView, R.id.button_minus, "field 'buttonMinus'", RobotoButton.class);
        minusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textview_message, "field 'textViewMessage'", RobotoTextView.class);
        target.layoutEntries = Utils.findRequiredView(source, R.id.layout_entries, "field 'layoutEntries'");
        target.layoutConfirm = Utils.findRequiredView(source, R.id.layout_confirm, "field 'layoutConfirm'");
        // Close, yes and no have no fields, only listeners. They share the same handler, which
        // tells them apart by view id.
        Utils.findRequiredView(source, R.id.button_close, "method 'onButtonClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.button_yes, "method 'onButtonClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.button_no, "method 'onButtonClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
    }

    /**
     * Releases nothing; the activity keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
