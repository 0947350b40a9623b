/*
 * Collects a full name, birthday and address for a promo sign-up and sends them as a
 * PROMO_REGISTRATION request through AppController. Views are bound and listeners registered on
 * the first onResume rather than in onCreate, and the register button stays disabled until all
 * three trimmed fields hold text. The server reply comes back through onMessage, where a true
 * status shows a success popup whose dismissal closes the screen; a failed event shows a
 * disconnection popup instead.
 */
package ph.fenvizo.kweez.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.socket.model.SocketEventType;
import app.core.base.receiver.ConnectivityReceiver;
import app.socket.SocketMessageListener;
import app.util.KeyNames;

import java.util.HashMap;

import org.json.JSONObject;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.application.AppController;
import ph.fenvizo.kweez.dialog.DatePickerDialog;
import ph.fenvizo.kweez.dialog.PopUpDialog;
import ph.fenvizo.kweez.view.RobotoButton;
import ph.fenvizo.kweez.view.RobotoEditText;

public class RegisterActivity extends BaseBillingActivity
        implements SocketMessageListener, ConnectivityReceiver.ConnectionListener {

    @BindView(R.id.edittext_fullname)
    RobotoEditText editTextFullname;

    @BindView(R.id.edittext_birthday)
    RobotoEditText editTextBirthday;

    @BindView(R.id.edittext_address)
    RobotoEditText editTextAddress;

    @BindView(R.id.button_register)
    RobotoButton buttonRegister;

    /**
     * Stays null until the first onResume, so its nullness marks whether setup has already run.
     */
    private AppController appController;

    private DatePickerDialog datePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; binding and listener registration wait for onResume.
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume sets up the screen; later ones only re-register the listeners
        if (appController != null) {
            appController.attachActivity(this);
            appController.setNetworkListener(this);
        } else {
            // setupWindow must come first, since it binds the views that the next two calls touch.
            setupWindow();
            disableRegisterButton();
            addTextWatchers();
        }
    }

    private void setupWindow() {
        ButterKnife.bind(this);

        appController = AppController.getInstance();
        appController.attachActivity(this);
        appController.setNetworkListener(this);

        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        // With FLAG_DIM_BEHIND set, whatever lies behind this window is darkened by 0.7 on a scale
        // from 0, no dim, to 1, fully dark.
        windowParams.dimAmount = 0.7f;
        getWindow().setAttributes(windowParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void submitRegistration() {
        // Each field is trimmed before sending, matching the check that enabled the button.
        HashMap<String, String> paramMap = new HashMap<>();

        paramMap.put(KeyNames.KEY_FULLNAME, editTextFullname.getText().toString().trim());
        paramMap.put(KeyNames.KEY_BIRTHDAY, editTextBirthday.getText().toString().trim());
        paramMap.put(KeyNames.KEY_ADDRESS, editTextAddress.getText().toString().trim());

        appController.sendRequest(SocketEventType.PROMO_REGISTRATION, paramMap);
    }

    private void addTextWatchers() {
        // One watcher serves all three fields, so any edit re-runs the enable check, including the
        // date that the picker writes into the birthday field.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateRegisterButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };


        editTextFullname.addTextChangedListener(textWatcher);
        editTextBirthday.addTextChangedListener(textWatcher);
        editTextAddress.addTextChangedListener(textWatcher);
    }

    private void disableRegisterButton() {
        buttonRegister.setEnabled(false);
    }

    /**
     * The button turns on only when all three trimmed fields are non-empty; an address of only
     * spaces trims to empty and keeps it disabled.
     */
    private void updateRegisterButton() {
        buttonRegister.setEnabled(!TextUtils.isEmpty(editTextFullname.getText().toString().trim())
                && !TextUtils.isEmpty(editTextBirthday.getText().toString().trim())
                && !TextUtils.isEmpty(editTextAddress.getText().toString().trim()));
    }

    @OnClick({R.id.button_register, R.id.edittext_birthday, R.id.button_close})
    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.button_close:
                onBackPressed();
                break;

            case R.id.button_register:
                submitRegistration();
                break;

            case R.id.edittext_birthday:
                // Each tap builds a new picker; the select listener is attached after show and
                // writes the chosen string into the birthday field.
                datePickerDialog = new DatePickerDialog(this);
                datePickerDialog.show();
                datePickerDialog.setSelectListener(new DatePickerDialog.DateSelectListener() {
                    @Override
                    public void onDateSelected(Dialog dialog, String dateString) {
                        editTextBirthday.setText(dateString);
                    }
                });
                break;
        }
    }

    @Override
    public void onMessage(final String eventType, final JSONObject respObj) {
        // Replies are handled on the UI thread because they show a dialog and finish the activity.
        // optBoolean yields false when the status key is missing, so such a reply shows nothing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // WELCOME and JOIN are ignored, and of the remaining events only
                // PROMO_REGISTRATION with a true status is acted on.
                if (!eventType.equalsIgnoreCase(SocketEventType.WELCOME.name())
                        && !eventType.equalsIgnoreCase(SocketEventType.JOIN.name())) {
                    if (eventType.equalsIgnoreCase(SocketEventType.PROMO_REGISTRATION.name())
                            && respObj.optBoolean(KeyNames.KEY_STATUS)) {
                        PopUpDialog dialog = new PopUpDialog(RegisterActivity.this);
                        dialog.show();
                        dialog.setMessage("You have successfully registered to promo.");
                        dialog.setDismissListener(new PopUpDialog.DismissListener() {
                            @Override
                            public void onDismiss(Dialog dialog) {
                                dialog.dismiss();
                                // Finishing only after the popup is dismissed lets the user read
                                // the success message first.
                                finish();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onEventFailed(String eventType) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips the popup when the activity is already finishing, since a dialog needs a
                // live window to attach to.
                if (!isFinishing()) {
                    PopUpDialog dialog = new PopUpDialog(RegisterActivity.this);
                    dialog.show();
                    dialog.setMessage(getResources().getString(R.string.msg_disconnected));
                    dialog.setDismissListener(new PopUpDialog.DismissListener() {
                        @Override
                        public void onDismiss(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * Connection changes are ignored on this screen.
     */
    @Override
    public void onConnectionChanged(boolean status) {

    }
}
