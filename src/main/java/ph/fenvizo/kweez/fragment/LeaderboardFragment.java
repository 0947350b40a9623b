/*
 * Shows the leaderboard list once the host activity delivers its data. onCreateView binds views,
 * hides the header and tells the host it is hidden, then registers a callback on MainActivity.
 * Each callback builds a new adapter from the delivered list. After SHORT_DELAY it bounces the
 * header down and the list up together.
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

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.activity.MainActivity;
import ph.fenvizo.kweez.adapter.LeaderBoardAdapter;
import ph.fenvizo.kweez.model.Data;

public class LeaderboardFragment extends Fragment {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_header)
    View layoutHeader;

    /**
     * Host listener, set in onAttach and cleared in onDetach.
     */
    private LeaderboardListener listener;
    private View rootView;

    private void bindViews() {
        ButterKnife.bind(this, rootView);
    }

    /**
     * Populates the leaderboard and animates in its views.
     */
    private void loadLeaderboard() {
        ((MainActivity) getActivity()).setLeaderboardListener(new MainActivity.LeaderboardCallback() {
            // Runs each time MainActivity delivers data; the list is hidden first so the bounce-in
            // starts from invisible.
            @Override
            public void onLeaderboardLoaded(ArrayList<Data> dataList) {
                mRecyclerView.setVisibility(View.INVISIBLE);

                LeaderBoardAdapter leaderBoardAdapter = new LeaderBoardAdapter(
                        getActivity(), dataList);

                // A new LinearLayoutManager is set on every delivery, giving a vertical list.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                // The divider is added only while the fragment is visible; a delivery while it is
                // hidden leaves the list without one.
                if (isVisible()) {
                    mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
                            DividerItemDecoration.VERTICAL));
                }
                mRecyclerView.setAdapter(leaderBoardAdapter);

                // Both runnables use SHORT_DELAY, so header and list start at the same moment, and
                // each bounce lasts LONG_DELAY.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutHeader.setVisibility(View.VISIBLE);
                        YoYo.with(Techniques.BounceInDown)
                                .duration(TimingConstants.LONG_DELAY)
                                .repeat(0)
                                .playOn(layoutHeader);
                    }
                }, TimingConstants.SHORT_DELAY);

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
            }
        });
    }

    /**
     * Keeps the header hidden until data arrives, and notifies the host only if one is attached.
     */
    private void hideHeaderAndNotify() {
        layoutHeader.setVisibility(View.INVISIBLE);

        if (listener != null) {
            listener.onLeaderboardHidden();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws when the host does not implement LeaderboardListener.
        if (context instanceof LeaderboardListener) {
            listener = (LeaderboardListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_leaderboard, container, false);
        bindViews();
        // Must follow bindViews because it touches layoutHeader; hiding before registering keeps
        // the header invisible until the first delivery.
        hideHeaderAndNotify();
        loadLeaderboard();

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Implemented by the host; onLeaderboardHidden is sent once per onCreateView.
     */
    public interface LeaderboardListener {
        void onLeaderboardHidden();
    }
}
