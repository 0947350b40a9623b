/*
 * Looks up the promo period text view as a RobotoTextView and stores it on the fragment. Binding
 * fails if the id is missing or holds another type of view.
 */
package ph.fenvizo.kweez.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class Promo01Fragment_ViewBinding implements Unbinder {

    public Promo01Fragment_ViewBinding(Promo01Fragment fragment, View source) {
        fragment.textViewPromoPeriod = Utils.findRequiredViewAsType(source,
                R.id.textview_promo_period, "field 'textViewPromoPeriod'",
                RobotoTextView.class);
    }

    @Override
    public void unbind() {

    }

}
