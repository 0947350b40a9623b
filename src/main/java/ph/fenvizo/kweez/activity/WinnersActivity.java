/*
 * Displays a list of winners and the event's prize, both passed in through the launching intent.
 * onCreate reads the extras first and then fills the list, the prize label and the empty-state
 * view. The back button runs the normal back navigation.
 */
package ph.fenvizo.kweez.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.KeyNames;

import java.util.ArrayList;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.adapter.WinnersAdapter;
import ph.fenvizo.kweez.model.EventSchedule;
import ph.fenvizo.kweez.model.Winner;
import ph.fenvizo.kweez.view.RobotoTextView;

public class WinnersActivity extends AppCompatActivity {

    private ArrayList<Winner> winners;
    private EventSchedule eventSchedule;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_no_winners)
    View layoutNoWinners;

    @BindView(R.id.textview_prize)
    RobotoTextView textViewPrize;

    /**
     * Binds the views before reading the extras; showWinners needs both the winners list and
     * eventSchedule to be present, since it uses them without a null check.
     */
    private void readIntentExtras() {
        ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            winners = getIntent().getParcelableArrayListExtra(KeyNames.KEY_WINNERS);
            eventSchedule = getIntent().getParcelableExtra(KeyNames.KEY_SCHEDULE);
        }
    }

    private void showWinners() {
        WinnersAdapter adapter = new WinnersAdapter(this, winners);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // Shows the prize, a space and the lower-cased coin label, for example a prize of 500
        // followed by the label.
        textViewPrize.setText(eventSchedule.getPrize() + " " + getResources().getString(R.string.text_coin).toLowerCase());

        // An empty list still gets an adapter, and the no-winners layout is shown over it.
        if (winners.size() == 0) {
            layoutNoWinners.setVisibility(View.VISIBLE);
        } else {
            layoutNoWinners.setVisibility(View.GONE);
        }
    }

    /**
     * ButterKnife's generated binding calls this when the back button is clicked.
     */
    @OnClick(R.id.button_back)
    public void onButtonClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winners);
        readIntentExtras();
        showWinners();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
