/*
 * Displays a banner image loaded from a URL. newInstance stores the URL in the arguments, onCreate
 * reads it into imageUrl, and onCreateView binds the views and has Glide load the image into the
 * banner.
 */
package ph.fenvizo.kweez.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ph.fenvizo.kweez.R;

import app.util.KeyNames;

public class PromoFragment extends Fragment {

    /**
     * Stays null when the fragment has no arguments.
     */
    private String imageUrl;
    private View rootView;

    @BindView(R.id.layout_main)
    View layoutMain;
    @BindView(R.id.imageview_banner)
    ImageView imageViewBanner;

    private void bindViews() {
        ButterKnife.bind(this, rootView);
    }

    /**
     * The URL is stored under KEY_BANNER_LINK, the key onCreate reads it back from.
     */
    public static PromoFragment newInstance(String imageUrl) {
        PromoFragment fragment = new PromoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KeyNames.KEY_BANNER_LINK, imageUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadBanner() {
        // Glide follows the host activity's lifecycle. It scales the image to fit inside the view
        // without cropping, and it caches both the original and the transformed image on disk, so
        // loading the same URL again can skip the network.
        com.bumptech.glide.Glide.with(getActivity()).load(imageUrl).centerInside()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageViewBanner);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imageUrl = getArguments().getString(KeyNames.KEY_BANNER_LINK);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_promo, container, false);
        // Binding first makes sure imageViewBanner is set before loadBanner uses it.
        bindViews();
        loadBanner();
        return rootView;
    }

}
