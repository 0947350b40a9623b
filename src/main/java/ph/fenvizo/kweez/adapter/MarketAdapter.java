/*
 * Shows store products in an UltimateViewAdapter list with section headers. getProduct maps list
 * positions to products, skipping the optional custom header, and that same lookup drives row
 * binding, header grouping, header text and clicks. generateHeaderId gives every row of one
 * category the same header id, and the header row shows that category's name. Clicks go to a
 * listener that can be set at any time, because it is read only when a row is tapped.
 */
package ph.fenvizo.kweez.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import app.util.NumberFormatUtils;

import java.util.ArrayList;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.model.Product;
import ph.fenvizo.kweez.view.RobotoTextView;

public class MarketAdapter extends UltimateViewAdapter<MarketAdapter.RewardRecyclerViewAdapterViewHolder> {

    private Context context;
    private OnProductClickListener listener;
    private ArrayList<Product> products;

    public MarketAdapter(Context context, ArrayList<Product> products) {
        this.context = context;
        this.products = products;
    }

    /**
     * When a custom header view is set, it takes position 0, so list position 3 maps to products
     * index 2; without one, the position is used as is. An index past the end returns null instead
     * of throwing.
     */
    public Product getProduct(int position) {
        int index = customHeaderView != null ?
                position - 1 : position;
        if (index < products.size()) return products.get(index);
        return null;
    }

    @Override
    public RewardRecyclerViewAdapterViewHolder getViewHolder(View view) {
        // Holders made here pass false, so no views are bound and no click handler is set, and
        // their text fields stay null.
        return new RewardRecyclerViewAdapterViewHolder(view, false);
    }

    @Override
    public void onBindViewHolder(final RewardRecyclerViewAdapterViewHolder holder,
                                 final int position) {
        Product product = getProduct(position);
        holder.description.setText(product.getName());
        holder.tokens.setText(NumberFormatUtils.formatWithCommas(product
                .getPoints()) + " " + context.getResources()
                .getString(R.string.text_coin));
    }

    @Override
    public RewardRecyclerViewAdapterViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market, parent, false);
        // Item rows pass true, which binds the text views and attaches the click handler.
        return new RewardRecyclerViewAdapterViewHolder(view, true);
    }

    public void setListener(OnProductClickListener listener) {
        this.listener = listener;
    }

    /**
     * The section view is looked up on each bind because the plain header holder keeps no field
     * for it; the header then shows the category of the product at this position.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RobotoTextView) holder.itemView.findViewById(R.id.section)).setText(getProduct(position).getCategoryName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_header, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to wrap
        // the header view.
        return new RecyclerView.ViewHolder(view) {};
    }

    // Header id groups products by category; -1 when the product has no name
    @Override
    public long generateHeaderId(int position) {
        return getProduct(position).getName().length() > 0 ?
                Long.valueOf(getProduct(position).getCategoryId()) : -1L;
    }

    @Override
    public int getAdapterItemCount() {
        return products.size();
    }

    public class RewardRecyclerViewAdapterViewHolder extends UltimateRecyclerviewViewHolder {

        @BindView(R.id.tokens)
        RobotoTextView tokens;

        @BindView(R.id.description)
        RobotoTextView description;

        public RewardRecyclerViewAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                ButterKnife.bind(this, this.itemView);
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition is the holder's current position, and passing it
                        // through getProduct applies the same header offset as binding does.
                        if (listener != null)
                            listener.onProductClick(getProduct(getAdapterPosition()));
                    }
                });
            }
        }
    }
    public interface OnProductClickListener {
        void onProductClick(Product product);
    }
}
