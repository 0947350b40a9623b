// Stand-in for UltimateRecyclerView's UltimateViewAdapter: an adapter base whose items carry sticky-header ids.
package com.marshalchen.ultimaterecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

public abstract class UltimateViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /** A list header row; the stand-in never adds one, so it stays null. */
    protected View customHeaderView;

    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract int getAdapterItemCount();

    public abstract long generateHeaderId(int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type reaches onCreateViewHolder(parent), and getItemCount is the adapter
        // count alone; the library also adds header and load-more rows.
        return onCreateViewHolder(parent);
    }

    @Override
    public int getItemCount() {
        return getAdapterItemCount();
    }

    @Override
    public long getHeaderId(int position) {
        return generateHeaderId(position);
    }
}
