/*
 * Collects a nickname and passes it to the host activity. onAttach takes the host as a
 * NicknameListener. onCreateView inflates the layout, binds the text field and makes its input
 * upper case. A click on OK trims the text and then either reports it or shakes the field.
 * onDetach clears the listener, so any OK click after detachment only shakes the field.
 */
package ph.fenvizo.kweez.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoEditText;

public class NameFragment extends Fragment {

    private View rootView;
    private NicknameListener listener;

    @BindView(R.id.edittext_nickname)
    RobotoEditText editTextNickname;

    private void bindViews() {
        ButterKnife.bind(this, rootView);
    }

    /**
     * Replaces every filter on the field with a single upper-casing filter, so typing "bob" gives
     * "BOB" by the time OK reads the text.
     */
    private void setupNicknameFilter() {
        InputFilter filter = new InputFilter.AllCaps();
        editTextNickname.setFilters(new InputFilter[]{ filter });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement NicknameListener. Any other host makes attachment fail
        // with a RuntimeException instead of leaving the listener null.
        if (context instanceof NicknameListener) {
            listener = (NicknameListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_name, container, false);
        bindViews();
        setupNicknameFilter();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick(R.id.button_ok)
    public void onButtonClick(View view) {
        // Trimming first means text made only of spaces becomes empty and is rejected below, e.g.
        // "   " becomes "", which shakes the field.
        String nickname = editTextNickname.getText().toString().trim();
        switch (view.getId()) {
            case R.id.button_ok:
                boolean isValidNickname = !TextUtils.isEmpty(nickname);
                if (isValidNickname && listener != null) {
                    listener.onNicknameEntered(nickname);
                } else {
                    // A single 500 ms shake marks the input as rejected, and nothing is sent to
                    // the listener.
                    YoYo.with(Techniques.Shake).duration(500).repeat(0).playOn(editTextNickname);
                }
                break;
            default:
                break;
        }

    }

    public interface NicknameListener {

        void onNicknameEntered(String nickname);

    }

}
