/*
 * Drives the home screen. It hides the battle, quick-play and schedule views, checks the local
 * topic table, and then slides each view in on a chain of Handler delays. The host activity must
 * implement HomeActionListener. That reference is held from onAttach to onDetach and is told when
 * no topics exist, when battle is tapped and on each resume. Battle details arrive through a
 * callback registered on MainActivity. When it fires with a live schedule, the date, time and
 * prize texts are filled with sized spans before they are revealed.
 */
package ph.fenvizo.kweez.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.database.AppDatabase;
import app.database.DatabaseHelper;
import app.database.table.TopicTable;
import app.util.DateUtils;
import app.util.NumberFormatUtils;
import app.util.StyledTypefaceSpan;
import app.util.TimingConstants;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.activity.CategoryListActivity;
import ph.fenvizo.kweez.activity.MainActivity;
import ph.fenvizo.kweez.model.EventSchedule;
import ph.fenvizo.kweez.model.Player;
import ph.fenvizo.kweez.view.RobotoButton;
import ph.fenvizo.kweez.view.RobotoTextView;

public class HomeNewFragment extends Fragment {
    @BindView(R.id.textview_date)
    RobotoTextView textViewDate;

    /**
     * Enlarges the first line of the text to three times its size and sets it in the Bebas Neue
     * asset font; later lines keep the default style. For input "5,000\nX" both spans cover
     * indexes 0 to 5. Text with no newline leaves parts[0] as the whole string, so all of it is
     * styled. The font is loaded from assets on every call.
     */
    private void setBlingText(String text) {
        String[] parts = text.split("\n");
        SpannableString word = new SpannableString(text);
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/BEBASNEUE-BOLD.OTF");

        word.setSpan(new RelativeSizeSpan(3.0f), 0, parts[0].length(), 0);
        word.setSpan(new StyledTypefaceSpan("", font), 0, parts[0].length(), 0);

        textViewBling.setText(word);
    }

    /**
     * Scales the three parts of a formatted date with sizes read from dimension resources. The
     * first line uses date_size, the range from just after the first newline up to index 7 uses
     * month_size, and indexes 7 to 11 use year_size. The last two ranges are fixed offsets, so the
     * text must be at least 11 characters long. With a two-character first line the month range
     * runs from index 3 to 7.
     */
    private void setDateText(String text) {
        String[] parts = text.split("\n");
        SpannableString word = new SpannableString(text);

        // getValue with resolveRefs true resolves each dimension to a float; one TypedValue is
        // reused for all three reads.
        TypedValue value = new TypedValue();
        getResources().getValue(R.dimen.date_size, value, true);
        float dateSize = value.getFloat();
        getResources().getValue(R.dimen.month_size, value, true);
        float monthSize = value.getFloat();
        getResources().getValue(R.dimen.year_size, value, true);
        float yearSize = value.getFloat();

        word.setSpan(new RelativeSizeSpan(dateSize), 0, parts[0].length(), 0);
        word.setSpan(new RelativeSizeSpan(monthSize), parts[0].length() + 1, 7, 0);
        word.setSpan(new RelativeSizeSpan(yearSize), 7, 11, 0);

        textViewDate.setText(word);
    }

    /**
     * Scales the first line, and the text from after the newline up to index 6, by 1.6, and leaves
     * indexes 6 to 8 at normal size. With a two-character first line the middle range covers 3 to
     * 6. Text shorter than 8 characters makes setSpan throw IndexOutOfBoundsException.
     */
    private void setTimeText(String text) {
        String[] parts = text.split("\n");
        SpannableString word = new SpannableString(text);

        word.setSpan(new RelativeSizeSpan(1.6f), 0, parts[0].length(), 0);
        word.setSpan(new RelativeSizeSpan(1.6f), parts[0].length() + 1, 6, 0);
        word.setSpan(new RelativeSizeSpan(1.0f), 6, 8, 0);

        textViewTime.setText(word);
    }

    @BindView(R.id.textview_time)
    RobotoTextView textViewTime;
    @BindView(R.id.textview_bling)
    RobotoTextView textViewBling;
    @BindView(R.id.button_battle)
    RobotoButton buttonBattle;
    @BindView(R.id.button_quickplay)
    RobotoButton buttonQuickPlay;
    @BindView(R.id.layout_schedule)
    View layoutSchedule;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.textview_next_battle)
    RobotoTextView textViewNextBattle;

    /**
     * Set in onAttach and cleared in onDetach. Every use checks it for null.
     */
    private HomeActionListener listener;
    /**
     * Layout inflated in onCreateView; bindViews binds the annotated fields against it.
     */
    private View rootView;

    private void bindViews() {
        ButterKnife.bind(this, rootView);
    }

    /**
     * Registers a schedule callback on the host, which is cast to MainActivity, so the fragment
     * only works inside that activity. With a schedule whose remaining time is above zero, the
     * texts are filled and then the battle button, next-battle text and schedule block appear one
     * SHORT_DELAY apart, at one, two and three delays after the callback. Otherwise the battle
     * button stays invisible, and only the next-battle text and schedule block appear, at one and
     * two delays.
     */
    private void showBattleSchedule() {
        ((MainActivity) getActivity()).setEventListener(new MainActivity.EventScheduleCallback() {
            @Override
            public void onEventScheduled(EventSchedule eventSchedule, Player player) {
                // A null schedule, or a remaining time of zero or less, takes the else branch.
                if (eventSchedule != null && Long.valueOf(eventSchedule.getRemainingTime()) > 0) {
                    // set values and animate in the bling, date, and time views
                    setDateText(DateUtils.formatShortDate(eventSchedule.getEventDate()));
                    setTimeText(DateUtils.formatTime(eventSchedule.getEventDate()));
                    // The prize is parsed with Integer.valueOf, formatted with commas and put on
                    // the first line, so setBlingText enlarges only the amount and leaves the
                    // text_bling label on the second line.
                    setBlingText(NumberFormatUtils.formatWithCommas(Integer.valueOf(eventSchedule.getPrize()))
                            + "\n" + getResources().getString(R.string.text_bling));

                    // Each nested postDelayed is only scheduled when the previous step runs, which
                    // is what staggers the three reveals.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            buttonBattle.setVisibility(View.VISIBLE);
                            YoYo.with(Techniques.SlideInRight)
                                    .duration(TimingConstants.SHORT_DELAY)
                                    .repeat(0)
                                    .playOn(buttonBattle);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    textViewNextBattle.setVisibility(View.VISIBLE);
                                    YoYo.with(Techniques.SlideInLeft)
                                            .duration(TimingConstants.SHORT_DELAY)
                                            .repeat(0)
                                            .playOn(textViewNextBattle);

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            setScheduleVisibility(View.VISIBLE);
                                            YoYo.with(Techniques.BounceInUp)
                                                    .duration(TimingConstants.SHORT_DELAY)
                                                    .repeat(0)
                                                    .playOn(layoutSchedule);
                                        }
                                    }, TimingConstants.SHORT_DELAY);
                                }
                            }, TimingConstants.SHORT_DELAY);
                        }
                    }, TimingConstants.SHORT_DELAY);
                } else {
                    // animate in the next battle text view
                    // there is no battle event schedule set
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            textViewNextBattle.setVisibility(View.VISIBLE);
                            YoYo.with(Techniques.SlideInLeft)
                                    .duration(TimingConstants.SHORT_DELAY)
                                    .repeat(0)
                                    .playOn(textViewNextBattle);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setScheduleVisibility(View.VISIBLE);
                                    YoYo.with(Techniques.BounceInUp)
                                            .duration(TimingConstants.SHORT_DELAY)
                                            .repeat(0)
                                            .playOn(layoutSchedule);
                                }
                            }, TimingConstants.SHORT_DELAY);
                        }
                    }, TimingConstants.SHORT_DELAY);
                }
            }
        });
    }

    /**
     * Hides every animated view so the later animations reveal them from nothing, which is why
     * this runs before showBattleSchedule. Topics are read after DatabaseHelper.init is given a
     * new AppDatabase. A null or empty topic list sends onNoTopics, yet the quick-play button
     * still slides in after one SHORT_DELAY, and tapping it then does nothing.
     */
    private void setupInitialState() {
        buttonBattle.setVisibility(View.INVISIBLE);
        buttonQuickPlay.setVisibility(View.INVISIBLE);
        textViewNextBattle.setVisibility(View.INVISIBLE);
        setScheduleVisibility(View.INVISIBLE);

        DatabaseHelper.init(getActivity(), new AppDatabase());
        TopicTable topicTable = new TopicTable();

        if (topicTable.getTopics() == null || topicTable.getTopics().size() <= 0) {
            // there is no quick play available
            if (listener != null ) {
                listener.onNoTopics();
            }
        }

        // animate in the quick play button
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                buttonQuickPlay.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.SlideInRight)
                        .duration(TimingConstants.SHORT_DELAY)
                        .repeat(0)
                        .playOn(buttonQuickPlay);
            }
        }, TimingConstants.SHORT_DELAY);
    }

    /**
     * Applies one visibility to the schedule layout and the five views shown with it (date, time,
     * bling, view2 and view3), so they always show and hide together.
     */
    private void setScheduleVisibility(int visibility) {
        layoutSchedule.setVisibility(visibility);
        textViewDate.setVisibility(visibility);
        view2.setVisibility(visibility);
        textViewTime.setVisibility(visibility);
        view3.setVisibility(visibility);
        textViewBling.setVisibility(visibility);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws when the host does not implement HomeActionListener, so listener is only null
        // before onAttach or after onDetach.
        if (context instanceof HomeActionListener) {
            listener = (HomeActionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_home_new, container, false);
        bindViews();
        setupInitialState();
        showBattleSchedule();

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * ButterKnife routes taps on both buttons here through the generated binding.
     */
    @OnClick({R.id.button_battle, R.id.button_quickplay})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.button_battle:
                if (listener != null) {
                    listener.onBattleClicked();
                }
                break;
            // Topics are read again at tap time, so a table filled after the screen was built
            // still lets quick play open CategoryListActivity; with no topics the tap is ignored.
            case R.id.button_quickplay:
                TopicTable topicTable = new TopicTable();
                if (topicTable.getTopics() != null && topicTable.getTopics().size() > 0) {
                    startActivity(new Intent(getActivity(), CategoryListActivity.class));
                }

                break;
        }
    }

    /**
     * Tells the host on every resume, including the first, not only when the fragment is created.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (listener != null) {
            listener.onFragmentStarted();
        }
    }

    /**
     * Implemented by the host activity; onAttach rejects any other context.
     */
    public interface HomeActionListener {
        void onBattleClicked();
        void onNoTopics();
        void onFragmentStarted();
    }
}
