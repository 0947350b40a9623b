/*
 * Collects a mobile number. The top and bottom panels slide in after a short pause, and the OK
 * button checks the trimmed entry's length before handing it to the host. The host must implement
 * MsisdnListener. Its reference lives from onAttach to onDetach, and a tap with no listener
 * attached only shakes the field.
 */
package ph.fenvizo.kweez.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.network.AppConstants;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoEditText;

public class MsisdnFragment extends Fragment {
    @BindView(R.id.edittext_msisdn)
    RobotoEditText editTextMsisdn;
    @BindView(R.id.layout_top)
    View layoutTop;
    @BindView(R.id.layout_bottom)
    View layoutBottom;

    private MsisdnListener listener;
    private View rootView;

    private void bindViews() {
        ButterKnife.bind(this, rootView);
    }

    /**
     * Hides both panels first. After 200 ms it shows them and slides the top one down and the
     * bottom one up together over 500 ms.
     */
    private void animateIn() {
        layoutTop.setVisibility(View.INVISIBLE);
        layoutBottom.setVisibility(View.INVISIBLE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutTop.setVisibility(View.VISIBLE);
                layoutBottom.setVisibility(View.VISIBLE);

                YoYo.with(Techniques.SlideInDown)
                        .duration(500)
                        .repeat(0)
                        .playOn(layoutTop);
                YoYo.with(Techniques.SlideInUp)
                        .duration(500)
                        .repeat(0)
                        .playOn(layoutBottom);
            }
        }, 200);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws when the host does not implement MsisdnListener.
        if (context instanceof MsisdnListener) {
            listener = (MsisdnListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_msisdn, container, false);
        bindViews();
        // Must follow bindViews because it uses layoutTop and layoutBottom.
        animateIn();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick({R.id.button_ok})
    public void onButtonClick(View view) {
        // Read before the switch; trimming drops leading and trailing spaces, so padding does not
        // count toward the length check below.
        String msisdn = editTextMsisdn.getText().toString().trim();
        switch (view.getId()) {
            case R.id.button_ok:
                // The input is accepted only when its trimmed length equals
                // AppConstants.mobileNumberLength exactly and a listener is attached. Anything else
                // shakes the field and submits nothing. The bottom slide-out starts before the
                // host is notified.
                if (msisdn.length() == AppConstants.mobileNumberLength && listener != null) {
                    YoYo.with(Techniques.SlideOutLeft)
                            .duration(500)
                            .repeat(0)
                            .playOn(layoutBottom);
                    listener.onMsisdnSubmitted(msisdn);
                } else {
                    YoYo.with(Techniques.Shake)
                            .duration(500)
                            .repeat(0)
                            .playOn(editTextMsisdn);
                }

                break;
        }
    }

    /**
     * Implemented by the host; it receives the trimmed number.
     */
    public interface MsisdnListener {
        void onMsisdnSubmitted(String msisdn);
    }
}
