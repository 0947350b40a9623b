/*
 * Pages the registration steps as MsisdnFragment, PincodeFragment and NameFragment, in that order.
 * As a FragmentStatePagerAdapter, it saves and drops pages that leave the screen and calls getItem
 * again when they return.
 */
package ph.fenvizo.kweez.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import ph.fenvizo.kweez.fragment.BlankFragment;
import ph.fenvizo.kweez.fragment.MsisdnFragment;
import ph.fenvizo.kweez.fragment.NameFragment;
import ph.fenvizo.kweez.fragment.PincodeFragment;

public class RegistrationPagerAdapter extends FragmentStatePagerAdapter {

    public RegistrationPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new MsisdnFragment();
            case 1:
                return new PincodeFragment();
            case 2:
                return new NameFragment();
        }

        // Reached only for positions above 2, which a count of 3 never requests.
        return new BlankFragment();
    }
}
