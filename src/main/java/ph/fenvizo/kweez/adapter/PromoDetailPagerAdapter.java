/*
 * Supplies the four pages of the promo detail pager; only the first page and the fallback page
 * receive the promo list.
 */
package ph.fenvizo.kweez.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import ph.fenvizo.kweez.fragment.Promo01Fragment;
import ph.fenvizo.kweez.fragment.Promo02Fragment;
import ph.fenvizo.kweez.fragment.Promo03Fragment;
import ph.fenvizo.kweez.fragment.Promo04Fragment;
import ph.fenvizo.kweez.model.Promo;

public class PromoDetailPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Promo> promos;

    public PromoDetailPagerAdapter(FragmentManager fm, ArrayList<Promo> promos) {
        super(fm);
        this.promos = promos;
    }

    @Override
    public int getCount() {
        // The count is fixed at 4 whatever the list size, matching the four cases below.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for a position, so a
        // new instance is not made on every swipe.
        switch (position) {
            case 0:
                return Promo01Fragment.newInstance(promos);
            case 1:
                return new Promo02Fragment();
            case 2:
                return new Promo03Fragment();
            case 3:
                return new Promo04Fragment();
        }

        // Any position outside 0 to 3 falls back to a first page built from the promos.
        return Promo01Fragment.newInstance(promos);
    }
}
