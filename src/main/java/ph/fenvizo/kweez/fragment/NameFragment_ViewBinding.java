/*
 * Connects NameFragment's annotated members to its inflated layout. It stores the nickname field
 * as a RobotoEditText and sends OK button clicks through ButterKnife's debouncing listener to
 * onButtonClick. Both lookups are required, so a layout missing either id fails at binding time.
 */
package ph.fenvizo.kweez.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoEditText;

public class NameFragment_ViewBinding implements Unbinder {

    public NameFragment_ViewBinding(final NameFragment fragment, View source) {
        fragment.editTextNickname = Utils.findRequiredViewAsType(source,
                R.id.edittext_nickname, "field 'editTextNickname'",
                RobotoEditText.class);

        // No field holds the OK button; only the click listener attached to it is kept.
        Utils.findRequiredView(source,
                R.id.button_ok, "method 'onButtonClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        fragment.onButtonClick(view);
                    }
                });
    }

    @Override
    public void unbind() {

    }

}
