/*
 * Declares the views and the click hook shared by perks screens. Subclasses implement
 * onButtonClick, which receives clicks from all five listed buttons and must tell them apart by
 * view id. Three of those buttons are also kept as fields, while the buy and refer buttons are
 * only click targets.
 */
package ph.fenvizo.kweez.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public abstract class PerksFragment extends Fragment {

    @BindView(R.id.textview_raffle_entries)
    RobotoTextView textViewRaffleEntries;
    @BindView(R.id.button_register)
    View buttonRegister;
    @BindView(R.id.button_subscribe)
    View buttonSubscribe;
    @BindView(R.id.button_purchase_entry)
    View buttonPurchaseEntry;

    @OnClick({R.id.button_register, R.id.button_subscribe, R.id.button_purchase_entry, R.id.button_buy, R.id.button_refer})
    public abstract void onButtonClick(View view);

}
