package ph.fenvizo.kweez.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import ph.fenvizo.kweez.fragment.PromoFragment;

public class PromoIdPagerAdapter extends FragmentPagerAdapter {

    private int count;
    private ArrayList<String> bannerLinks;

    public PromoIdPagerAdapter(FragmentManager fm, ArrayList<String> bannerLinks) {
        super(fm);
        // The page count is fixed here, so links added to bannerLinks later do not add pages.
        this.count = bannerLinks.size();
        this.bannerLinks = bannerLinks;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // One page per banner link, each created with that link.
        return PromoFragment.newInstance(bannerLinks.get(position));
    }
}
