package ph.fenvizo.kweez.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b_2;

import ph.fenvizo.kweez.R;

public class LoseActivity_ViewBinding implements Unbinder {

    public LoseActivity_ViewBinding(final LoseActivity target, View source) {
        b_2.b(source, R.id.button_continue, "method 'onButtonClick'").setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View v) {
                target.onButtonClick();
            }
        });
    }
}
