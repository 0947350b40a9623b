package ph.fenvizo.kweez.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import ph.fenvizo.kweez.view.RobotoTextView;

/**
 * The binding sends all five perk buttons to one onButtonClick. Subclasses tell them apart by view
 * id.
 */
public abstract class PerksFragment extends Fragment {

    @BindView
    RobotoTextView textViewRaffleEntries;
    @BindView
    View buttonRegister;
    @BindView
    View buttonSubscribe;
    @BindView
    View buttonPurchaseEntry;

    @OnClick
    public abstract void onButtonClick(View view);

}
