/*
 * Binds SplashActivity's version label and root view by ID after inflation, failing with the
 * description text if either is absent from the layout. Neither view gets a click handler.
 */
package ph.fenvizo.kweez.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class SplashActivity_ViewBinding implements Unbinder {

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        target.textViewVersion = Utils.findRequiredViewAsType(source, R.id.textview_version, "field 'textViewVersion'", RobotoTextView.class);
        target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    }

    @Override
    public void unbind() {
    }
}
