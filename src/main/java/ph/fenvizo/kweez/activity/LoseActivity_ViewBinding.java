/*
 * When LoseActivity binds, routes clicks on the continue button to its onButtonClick through a
 * debouncing listener. The lookup throws if the layout lacks the button.
 */
package ph.fenvizo.kweez.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;

public class LoseActivity_ViewBinding implements Unbinder {

    public LoseActivity_ViewBinding(final LoseActivity target, View source) {
        Utils.findRequiredView(source, R.id.button_continue, "method 'onButtonClick'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
