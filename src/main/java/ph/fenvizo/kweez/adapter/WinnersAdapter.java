/*
 * Lists winners with each user's nickname and prize in coins. Each Winner supplies both its User
 * and its prize amount, and the context is kept only to read the coin label when binding.
 */
package ph.fenvizo.kweez.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.KeyNames;
import app.util.NumberFormatUtils;

import java.util.ArrayList;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.model.User;
import ph.fenvizo.kweez.model.Winner;
import ph.fenvizo.kweez.view.RobotoTextView;

public class WinnersAdapter extends RecyclerView.Adapter<WinnersAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Winner> winners;

    public WinnersAdapter(Context context, ArrayList<Winner> winners) {
        this.context = context;
        this.winners = winners;
    }

    @Override
    public int getItemCount() {
        return winners.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Winner winner = winners.get(position);
        // The winner must carry a user, since the nickname is read from it directly.
        final User user = winner.getUser();
        holder.name.setText(user.getNickname());
        // The prize text is the comma-formatted amount, then KeyNames.KEY_SPACE, then text_coin in
        // lower case, the same pattern the leaderboard uses for coins.
        holder.prize.setText(NumberFormatUtils.formatWithCommas(winner.getPrize())
                + KeyNames.KEY_SPACE + context.getResources().getString(R.string.text_coin).toLowerCase());
    }

    @Override
    public WinnersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_winners, parent, false);
        return new WinnersAdapter.ViewHolder(itemLayoutView);
    }

    /**
     * Unlike the other holders, this one and its fields are public, so code outside the adapter
     * can reach the views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        public RobotoTextView name;

        @BindView(R.id.prize)
        public RobotoTextView prize;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            ButterKnife.bind(this, itemLayoutView);
        }
    }
}
