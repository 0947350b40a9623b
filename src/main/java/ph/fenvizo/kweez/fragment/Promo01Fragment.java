/*
 * Shows the description of the first promo in a list passed in through the fragment arguments.
 * newInstance puts the list in a Bundle, onCreate reads it back, and onCreateView binds the text
 * view and fills it.
 */
package ph.fenvizo.kweez.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.model.Promo;
import ph.fenvizo.kweez.view.RobotoTextView;

import app.util.KeyNames;

public class Promo01Fragment extends Fragment {

    private View rootView;
    /**
     * Stays null when the fragment was created without arguments.
     */
    private ArrayList<Promo> promos;

    @BindView(R.id.textview_promo_period)
    RobotoTextView textViewPromoPeriod;

    private void bindViews() {
        ButterKnife.bind(this, rootView);
    }

    /**
     * Reads only element 0, so the list must be present and non-empty. A null or empty list throws
     * when the view is created.
     */
    private void showPromoPeriod() {
        textViewPromoPeriod.setText(promos.get(0).getDescription());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            promos = getArguments().getParcelableArrayList(KeyNames.KEY_PROMO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_promo_01, container, false);
        // The text view must be bound before showPromoPeriod writes to it.
        bindViews();
        showPromoPeriod();
        return rootView;
    }

    /**
     * The list is stored under KEY_PROMO, the same key read back in onCreate.
     */
    public static Promo01Fragment newInstance(ArrayList<Promo> promos) {
        Promo01Fragment fragment = new Promo01Fragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KeyNames.KEY_PROMO, promos);
        fragment.setArguments(bundle);
        return fragment;
    }

}
