/*
 * Shows the losing result after a game. It keeps the winners list and the event schedule from its
 * intent and, when continue is clicked, hands both to WinnersActivity and finishes. Back is
 * disabled in the meantime.
 */
package ph.fenvizo.kweez.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.KeyNames;

import java.util.ArrayList;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.model.EventSchedule;
import ph.fenvizo.kweez.model.Winner;

public class LoseActivity extends AppCompatActivity {

    private ArrayList<Winner> winners;
    private EventSchedule eventSchedule;

    private void readIntentExtras() {
        // Binding wires the continue button to onButtonClick through LoseActivity_ViewBinding;
        // this class has no bound fields.
        ButterKnife.bind(this);

        if (getIntent().getExtras() != null) {
            // Without extras, both fields stay null and are forwarded as null extras.
            winners = getIntent().getParcelableArrayListExtra(KeyNames.KEY_WINNERS);
            eventSchedule = getIntent().getParcelableExtra(KeyNames.KEY_SCHEDULE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back button is disabled when on this activity
    }

    @OnClick(R.id.button_continue)
    public void onButtonClick() {
        Intent intent = new Intent(this, WinnersActivity.class);
        intent.putExtra(KeyNames.KEY_WINNERS, winners);
        intent.putExtra(KeyNames.KEY_SCHEDULE, eventSchedule);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lose);

        readIntentExtras();
    }
}
