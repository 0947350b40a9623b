/*
 * Abstract home screen fragment that declares its bound views (a recycler view, date, prize and
 * join labels, and an event panel) and leaves the tap handler for the event panel to subclasses.
 */
package ph.fenvizo.kweez.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public abstract class HomeFragment extends Fragment {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.textview_datetime)
    RobotoTextView textViewDateTime;

    @BindView(R.id.textview_prize)
    RobotoTextView textViewPrize;

    @BindView(R.id.textview_join_battle)
    RobotoTextView textViewJoinBattle;

    @BindView(R.id.event_view)
    View eventView;

    @OnClick(R.id.event_view)
    public abstract void onButtonClick(View source);

    /**
     * Declares no methods.
     */
    public interface HomeListener {
    }
}
