/*
 * Lists leaderboard entries, showing each player's nickname, coin total and rank. The rank is not
 * read from the data but derived from the row position, so the order of the given list is the
 * ranking. Context is kept only to load the coin label string at bind time.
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
import ph.fenvizo.kweez.model.Data;
import ph.fenvizo.kweez.view.RobotoTextView;

public class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.ViewHolder> {

    private ArrayList<Data> leaders;

    private Context context;

    public LeaderBoardAdapter(Context context, ArrayList<Data> leaders) {
        this.context = context;
        this.leaders = leaders;
    }

    @Override
    public int getItemCount() {
        return leaders.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Data leaderboard = leaders.get(position);
        holder.name.setText(leaderboard.getPlayer().getNickname());
        // The points text is the comma-formatted coin count, then KeyNames.KEY_SPACE, then the
        // text_coin string in lower case, read from resources on every bind.
        holder.points.setText(NumberFormatUtils.formatWithCommas(leaderboard
                .getPlayer().getCoins()) + KeyNames.KEY_SPACE + context.getResources().getString(R.string.text_coin).toLowerCase());
        // Positions start at 0, so the first row shows rank "1" and the tenth row shows "10".
        holder.rank.setText(String.valueOf(position + 1));
    }

    @Override
    public LeaderBoardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leaderboard, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        RobotoTextView name;

        @BindView(R.id.points)
        RobotoTextView points;

        @BindView(R.id.rank)
        RobotoTextView rank;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
