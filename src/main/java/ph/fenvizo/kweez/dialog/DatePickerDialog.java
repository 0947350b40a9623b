/*
 * Full-screen, dimmed, non-cancelable dialog around a date picker that tracks the picked year,
 * month and day as strings and, on OK, hands them to an optional listener as one date string.
 * initDatePicker seeds those strings from the picker's current date and updates them on every
 * change, so OK yields a date even if the user never scrolls. Cancel only closes the dialog.
 */
package ph.fenvizo.kweez.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.chenglei.widget.datepicker.DatePicker;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoButton;

public class DatePickerDialog extends Dialog {

    private Context context;
    @BindView(R.id.date_picker)
    DatePicker mDatePicker;
    @BindView(R.id.button_cancel)
    RobotoButton buttonCancel;
    @BindView(R.id.button_ok)
    RobotoButton buttonOk;
    private DateSelectListener selectListener;
    /**
     * The year is kept unpadded, while month and day get the number_zero string prefixed when they
     * have a single digit.
     */
    private String selectedYear;
    private String selectedMonth;
    private String selectedDay;

    public DatePickerDialog(Context context) {
        super(context);
        this.context = context;
    }

    private void initDatePicker() {
        mDatePicker.setTextColor(R.color.black);
        mDatePicker.setFlagTextColor(R.color.black);
        mDatePicker.setTextSize(32);
        mDatePicker.setFlagTextSize(25);
        // Fires on each change and recomputes all three strings.
        mDatePicker.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
                selectedYear = String.valueOf(year);
                // Month 3 has one digit, so it becomes number_zero followed by 3; month 11 stays
                // as it is.
                selectedMonth = String.valueOf(month).length() == 1 ? context.getResources().getString(R.string.number_zero) + month : String.valueOf(month);
                selectedDay = String.valueOf(day).length() == 1 ? context.getResources().getString(R.string.number_zero) + day : String.valueOf(day);
            }
        });
        // Seeding after the listener is set covers the case where OK is pressed with no change.
        selectedYear = String.valueOf(mDatePicker.getYear());
        selectedMonth = String.valueOf(mDatePicker.getMonth()).length() == 1 ? context.getResources().getString(R.string.number_zero) + mDatePicker.getMonth() : String.valueOf(mDatePicker.getMonth());
        selectedDay = String.valueOf(mDatePicker.getDayOfMonth()).length() == 1 ? context.getResources().getString(R.string.number_zero) + mDatePicker.getDayOfMonth() : String.valueOf(mDatePicker.getDayOfMonth());
    }

    public void setSelectListener(DateSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date_picker);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The 0.8 dim applies through FLAG_DIM_BEHIND, added below.
        lp.dimAmount = 0.8f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCancelable(false);
        // Runs after bind, because mDatePicker is null until then.
        initDatePicker();
    }

    @OnClick({R.id.button_ok, R.id.button_cancel})
    public void onButtonClick(View view) {
        // Both buttons dismiss first; only OK reaches the listener.
        dismiss();
        switch (view.getId()){
            case R.id.button_ok:
                if (selectListener != null) {
                    // Joins year, month and day in that order, with the punctuation_hypen string
                    // between each pair, using the padded strings set above.
                    selectListener.onDateSelected(this, (selectedYear + context.getResources().getString(R.string.punctuation_hypen) + selectedMonth + context.getResources().getString(R.string.punctuation_hypen) +  selectedDay));
                }
                break;
        }
    }

    public interface DateSelectListener {
        void onDateSelected(Dialog dialog, String date);
    }
}
