package ph.fenvizo.kweez.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import ph.fenvizo.kweez.fragment.PromoFragment;

public class PromoIdPagerAdapter extends FragmentPagerAdapter {

    private int count;
    private ArrayList<String> promoIds;

    public PromoIdPagerAdapter(FragmentManager fm, ArrayList<String> promoIds) {
        super(fm);
        // The page count is fixed here, so ids added to promoIds later do not add pages.
        this.count = promoIds.size();
        this.promoIds = promoIds;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // One page per promo id, each created with that id.
        return PromoFragment.newInstance(promoIds.get(position));
    }
}
