/*
 * Shows the player's win, lose and draw counts and a list of challenge notifications, or an invite
 * panel when there are none. The host activity must implement ChallengeListener, which onAttach
 * checks, and must be a MainActivity. Each onResume asks the host to refresh, reloads the counts
 * from PreferenceStore and registers a callback with MainActivity. When that callback delivers
 * notifications, the fragment builds the adapter, animates the header and list into view, and
 * passes accept, decline and view-result taps back to the host with the matching socket event
 * type.
 */
package ph.fenvizo.kweez.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.socket.model.ChallengeStatus;
import app.socket.model.SocketEventType;
import app.util.InviteHelper;
import app.util.NumberFormatUtils;
import app.util.PreferenceStore;
import app.util.TimingConstants;

import java.util.ArrayList;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.activity.MainActivity;
import ph.fenvizo.kweez.adapter.NotificationAdapter;
import ph.fenvizo.kweez.model.BattleCount;
import ph.fenvizo.kweez.model.Notification;
import ph.fenvizo.kweez.model.Player;
import ph.fenvizo.kweez.view.RobotoTextView;

public class ChallengesFragment extends Fragment {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.layout_invite)
    View layoutInvite;

    @BindView(R.id.layout_challenges)
    View layoutChallenges;

    @BindView(R.id.layout_header)
    View layoutHeader;

    @BindView(R.id.textview_win)
    RobotoTextView textViewWin;

    @BindView(R.id.textview_lose)
    RobotoTextView textViewLose;

    @BindView(R.id.textview_draw)
    RobotoTextView textViewDraw;

    private View rootView;
    private NotificationAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * This is the same list object that MainActivity passes to onNotificationsLoaded, not a copy,
     * so removing a registered first entry changes that list too; onChallengeDeclined indexes into
     * it.
     */
    private ArrayList<Notification> notifications;

    /**
     * The host activity, set in onAttach and cleared in onDetach.
     */
    private ChallengeListener listener;

    public ChallengesFragment() {
    }

    private void bindViews() {
        // Binding also attaches the send-invite click handler.
        ButterKnife.bind(this, rootView);
    }

    /**
     * The result of getActivity() must be a MainActivity, or the cast throws.
     */
    private void loadNotifications() {
        ((MainActivity) getActivity()).setNotificationListener(new MainActivity.NotificationCallback() {

            @Override
            public void onNotificationsLoaded(ArrayList<Notification> notifications) {
                ChallengesFragment.this.notifications = notifications;
                // show / hide related layouts
                if (notifications.size() == 0) {
                    // show invite button
                    layoutChallenges.setVisibility(View.GONE);
                    layoutInvite.setVisibility(View.VISIBLE);
                } else {
                    // The counts are refreshed here only in the non-empty branch; an empty list
                    // keeps what refresh() in onResume already wrote.
                    updateBattleCounts();
                    // show challenges list
                    layoutChallenges.setVisibility(View.VISIBLE);
                    layoutInvite.setVisibility(View.GONE);
                    // don't include already registered user
                    if (ChallengesFragment.this.notifications.get(0).isRegistered()) {
                        // Only the first entry is checked; a registered one is dropped before the
                        // adapter sees the list, and this happens after the size check above.
                        ChallengesFragment.this.notifications.remove(0);
                    }
                    // A new adapter and layout manager replace the old ones on every load, so the
                    // adapter from an earlier onResume is discarded.
                    adapter = new NotificationAdapter(getActivity(), ChallengesFragment.this.notifications);
                    layoutManager = new LinearLayoutManager(getActivity());
                    mRecyclerView.setLayoutManager(layoutManager);
                    mRecyclerView.setAdapter(adapter);
                    // hidden until the entrance animations run
                    mRecyclerView.setVisibility(View.INVISIBLE);
                    layoutHeader.setVisibility(View.INVISIBLE);

                    // set click listeners
                    adapter.setListener(new NotificationAdapter.OnNotificationActionListener() {
                        @Override
                        public void onAcceptClick(Notification notification) {
                            // Accept and view result always report position 0; only decline passes
                            // the row's real position.
                            listener.onNotificationAction(0, notification, SocketEventType.ACCEPT_CHALLENGE);
                        }

                        @Override
                        public void onDeclineClick(int position, Notification notification) {
                            listener.onNotificationAction(position, notification, SocketEventType.DECLINE_CHALLENGE);
                        }

                        @Override
                        public void onViewResultClick(Notification notification) {
                            listener.onNotificationAction(0, notification, SocketEventType.QUIZ_RESULT);
                        }

                        @Override
                        public void onRegisterClick() {
                            // Registration is started directly from here and is not sent to the
                            // listener.
                            InviteHelper.startRegistration(getActivity());
                        }
                    });

                    // Both posts use the same SHORT_DELAY, so the header and the list start their
                    // bounce animations together, the header dropping down and the list rising up,
                    // each lasting LONG_DELAY. new Handler() takes the looper of the thread
                    // running this callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layoutHeader.setVisibility(View.VISIBLE);
                            // repeat(0) plays the bounce once.
                            YoYo.with(Techniques.BounceInDown)
                                    .duration(TimingConstants.LONG_DELAY)
                                    .repeat(0)
                                    .playOn(layoutHeader);
                        }
                    }, TimingConstants.SHORT_DELAY);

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
            }

            // Does nothing before the first non-empty load, because the adapter is created only
            // there.
            @Override
            public void onChallengeDeclined(int position) {
                // update list item
                if (adapter != null) {
                    // position must be a valid index into the current notifications list. The
                    // entry is changed in place, then adapter.notifyItemChanged is called with the same position.
                    notifications.get(position).setType(ChallengeStatus.DECLINED.name());
                    // Redraws only that row, so the declined state shows without rebuilding the
                    // list.
                    adapter.notifyItemChanged(position);
                }
            }
        });
    }

    private void updateBattleCounts() {
        // Skips the update when getActivity() returns null, since PreferenceStore needs it.
        if (getActivity() != null) {
            // Reads the stored BattleCount and writes each total, formatted by NumberFormatUtils,
            // into its text view.
            BattleCount battleCount = new PreferenceStore(getActivity()).getBattleCount();
            textViewWin.setText(NumberFormatUtils.formatWithCommas(battleCount.getWin()));
            textViewLose.setText(NumberFormatUtils.formatWithCommas(battleCount.getLose()));
            textViewDraw.setText(NumberFormatUtils.formatWithCommas(battleCount.getDraw()));
        }
    }

    /**
     * notify the listener to refresh and update the battle counts
     */
    private void refresh() {
        // listener is null after onDetach, and then only the counts are updated.
        if (listener != null) {
            listener.onRefresh();
        }
        // update battle count
        updateBattleCounts();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that isn't a ChallengeListener makes attaching fail with a RuntimeException, so
        // the listener field is non-null from here until onDetach.
        if (context instanceof ChallengeListener) {
            listener = (ChallengeListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_challenges, container, false);
        // Bound here so that the view fields are set before onResume registers the notification
        // callback.
        bindViews();

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared when the fragment leaves its activity; refresh() checks for this null.
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (layoutManager != null) {
            layoutManager.findFirstVisibleItemPosition();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every onResume call. The counts, the host refresh and the notification callback are
        // all redone each time.
        refresh();
        loadNotifications();
    }

    @OnClick(R.id.button_send_invite)
    public void onButtonClick() {
        // Reads the stored player and passes its nickname to InviteHelper.sendInvite, using
        // getActivity() as the context for both calls.
        Player player = new PreferenceStore(getActivity()).getPlayer();
        InviteHelper.sendInvite(getActivity(), player.getNickname());
    }

    /**
     * Implemented by the host activity. onNotificationAction receives the notification, a row
     * position (0 for accept and view result) and the event type, and onRefresh is called on every
     * onResume.
     */
    public interface ChallengeListener {
        void onNotificationAction(int position, Notification notification, SocketEventType eventType);

        void onRefresh();
    }
}
