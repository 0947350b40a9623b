/*
 * Connects RegisterActivity's views to its fields and click handlers after the layout is inflated.
 * Each required view is looked up by ID in source, and an absent ID fails with the given
 * description text. The register button, the birthday field and the close button all forward their
 * clicks to the same target.onButtonClick, which receives the clicked view and must tell them
 * apart by its ID.
 */
package ph.fenvizo.kweez.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoButton;
import ph.fenvizo.kweez.view.RobotoEditText;

public class RegisterActivity_ViewBinding implements Unbinder {

    /**
     * The single local variable view is reused, so each setOnClickListener call attaches to the
     * view found just before it.
     */
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        View view;
        target.buttonRegister = Utils.castView(view = Utils.findRequiredView(source, R.id.button_register, "field 'buttonRegister' and method 'onButtonClick'"), R.id.button_register, "field 'buttonRegister'", RobotoButton.class);
        // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
        // handled, so a double tap registers only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        target.editTextFullname = Utils.findRequiredViewAsType(source, R.id.edittext_fullname, "field 'editTextFullname'", RobotoEditText.class);
        // The birthday field is bound both as a field and as a click source, so tapping it goes
        // through onButtonClick like the buttons do.
        target.editTextBirthday = Utils.castView(view = Utils.findRequiredView(source, R.id.edittext_birthday, "field 'editTextBirthday' and method 'onButtonClick'"), R.id.edittext_birthday, "field 'editTextBirthday'", RobotoEditText.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        target.editTextAddress = Utils.findRequiredViewAsType(source, R.id.edittext_address, "field 'editTextAddress'", RobotoEditText.class);
        // The close button is only a click source; no field on the target holds it.
        Utils.findRequiredView(source, R.id.button_close, "method 'onButtonClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
