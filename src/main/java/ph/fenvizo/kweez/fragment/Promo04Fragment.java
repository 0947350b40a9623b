/*
 * Displays a fixed promo layout with no data or listeners, returning the inflated view unattached
 * so the fragment manager can add it to the container.
 */
package ph.fenvizo.kweez.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ph.fenvizo.kweez.R;

public class Promo04Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_promo_04, container, false);
    }

}
