/*
 * Shows a fixed layout with no logic of its own, returning the inflated view unattached so the
 * fragment manager can add it to the container itself.
 */
package ph.fenvizo.kweez.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ph.fenvizo.kweez.R;

public class BlankFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blank, container, false);
    }

}
