/*
 * Lists the products in the local product table, grouped under sticky headers, and forwards taps
 * on them to the host. onCreateView shows the table at once, then registers a callback on
 * MainActivity that redraws the list on each market load. onDestroyView removes that callback. The
 * host must implement MarketPlaceListener, which is also told when the table is null or empty.
 */
package ph.fenvizo.kweez.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

import app.util.TimingConstants;
import app.database.table.ProductTable;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.activity.MainActivity;
import ph.fenvizo.kweez.adapter.MarketAdapter;
import ph.fenvizo.kweez.application.AppController;
import ph.fenvizo.kweez.model.Market;
import ph.fenvizo.kweez.model.Product;

public class MarketPlaceFragment extends Fragment {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private View rootView;
    /**
     * Sticky header decoration from the latest showMarketProducts call, built around
     * marketAdapter.
     */
    private com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration headersDecoration;
    private MarketPlaceListener listener;
    /**
     * Adapter from the latest showMarketProducts call; each call replaces it.
     */
    private MarketAdapter marketAdapter;

    private void bindViews() {
        ButterKnife.bind(this, rootView);
    }

    /**
     * Shows the market products again whenever the market data is loaded.
     */
    private void loadMarketData() {
        ((MainActivity) getActivity()).setMarketListener(new MainActivity.MarketCallback() {
            // The delivered list is not read; products always come from ProductTable.
            @Override
            public void onMarketLoaded(ArrayList<Market> marketplaceList) {
                showMarketProducts();
            }
        });
    }

    /**
     * With a null or empty product table, the list stays invisible and the host gets
     * onMarketEmpty. Otherwise new adapters and decorations replace any earlier ones.
     */
    private void showMarketProducts() {
        mRecyclerView.setVisibility(View.INVISIBLE);
        // The table is queried three times, twice for this check and once for the adapter, each
        // time through a new ProductTable.
        if (new ProductTable().getProducts() != null
                && new ProductTable().getProducts().size() > 0) {

            marketAdapter = new MarketAdapter(AppController.getAppContext(),
                    new ProductTable().getProducts());

            // Removes every earlier decoration so repeated calls do not stack headers or dividers.
            while (mRecyclerView.getItemDecorationCount() > 0) {
                mRecyclerView.removeItemDecorationAt(0);
            }
            headersDecoration = new com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration(marketAdapter);
            mRecyclerView.addItemDecoration(headersDecoration);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(AppController.getAppContext()));
            // The divider direction comes from a throwaway LinearLayoutManager, which defaults to
            // vertical.
            mRecyclerView.addItemDecoration(new DividerItemDecoration(
                    AppController.getAppContext(),
                    new LinearLayoutManager(AppController.getAppContext()).getOrientation()));
            mRecyclerView.setAdapter(marketAdapter);

            /// animate in the recycler view
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    YoYo.with(Techniques.BounceInUp)
                            .duration(TimingConstants.LONG_DELAY)
                            .repeat(0)
                            .playOn(mRecyclerView);
                }
            }, TimingConstants.SHORT_DELAY);

            final RecyclerView.AdapterDataObserver adapterObserver
                    = new RecyclerView.AdapterDataObserver() {
            };

            marketAdapter.registerAdapterDataObserver(adapterObserver);

            // Product taps reach the host only while a listener is attached.
            marketAdapter.setListener(new MarketAdapter.OnProductClickListener() {
                @Override
                public void onProductClick(Product product) {
                    if (listener != null) {
                        listener.onProductSelected(product);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onMarketEmpty();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws when the host does not implement MarketPlaceListener.
        if (context instanceof MarketPlaceListener) {
            listener = (MarketPlaceListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_marketplace, container, false);
        bindViews();
        // Shows whatever is already in the table before any load arrives; it must follow bindViews
        // because it uses mRecyclerView.
        showMarketProducts();
        loadMarketData();

        return rootView;
    }

    /**
     * Clears the callback on MainActivity so a later market load no longer runs showMarketProducts
     * against this fragment after its view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((MainActivity) getActivity()).setMarketListener(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Implemented by the host; onMarketEmpty is sent whenever showMarketProducts finds no
     * products.
     */
    public interface MarketPlaceListener {
        void onProductSelected(Product product);
        void onMarketEmpty();
    }
}
