/*
 * Assigns ConfettiActivity's four bound fields from the layout and sends taps on the continue
 * button to onButtonClick. Each required lookup throws if its id is missing or the view has the
 * wrong type.
 */
package ph.fenvizo.kweez.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class ConfettiActivity_ViewBinding implements Unbinder {
  public ConfettiActivity_ViewBinding(final ConfettiActivity target, View source) {
		target.imageViewImage = Utils.findRequiredViewAsType(source, R.id.imageview_image, "field 'imageViewImage'", ImageView.class);
		target.textviewStatus = Utils.findRequiredViewAsType(source, R.id.textview_status, "field 'textviewStatus'", RobotoTextView.class);
		target.textviewPrize = Utils.findRequiredViewAsType(source, R.id.textview_prize, "field 'textviewPrize'", RobotoTextView.class);
		target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
		// The handler calls onButtonClick with no argument because that method takes none, and the
		// debouncing listener filters rapid repeat taps on continue.
		View view = Utils.findRequiredView(source, R.id.button_continue, "method 'onButtonClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p1) {
				target.onButtonClick();
			}
		});
	}
	@Override
	public void unbind() {
	}
}
