/*
 * Connects BeforeEventActivity's fields to the views of its layout and routes taps on its five
 * buttons to onButtonClick. ButterKnife.bind(this) in initData builds it once the content view is
 * set.
 */
package ph.fenvizo.kweez.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoButton;
import ph.fenvizo.kweez.view.RobotoTextView;

public class BeforeEventActivity_ViewBinding implements Unbinder {
  /**
   * Each lookup uses ButterKnife's required-view helpers, which throw if the id is missing from
   * the layout or the view has the wrong type. The description string names the field or method in
   * that error. Fields are assigned directly, which is why the activity's bound fields are not
   * private.
   */
  public BeforeEventActivity_ViewBinding(final BeforeEventActivity target, View source) {
		target.textViewTimer = Utils.findRequiredViewAsType(source, R.id.textview_timer, "field 'textViewTimer'", RobotoTextView.class);
		target.textViewPrize = Utils.findRequiredViewAsType(source, R.id.textview_prize, "field 'textViewPrize'", RobotoTextView.class);
		target.layoutBanner = Utils.findRequiredView(source, R.id.layout_banner, "field 'layoutBanner'");
		target.imageViewBanner = Utils.findRequiredViewAsType(source, R.id.imageview_banner, "field 'imageViewBanner'", ImageView.class);
		View view = Utils.findRequiredView(source, R.id.button_join, "field 'buttonJoin' and method 'onButtonClick'");
		target.buttonJoin = Utils.castView(view, R.id.button_join, "field 'buttonJoin'", RobotoButton.class);
		// DebouncingOnClickListener ignores a tap that arrives while a previous tap is still being
		// dispatched, so rapid double taps are filtered before reaching onButtonClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p1) {
				target.onButtonClick(p1);
			}
		});
		view = Utils.findRequiredView(source, R.id.button_subscribe, "field 'buttonSubscribe' and method 'onButtonClick'");
		target.buttonSubscribe = Utils.castView(view, R.id.button_subscribe, "field 'buttonSubscribe'", RobotoButton.class);
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p1) {
				target.onButtonClick(p1);
			}
		});
		view = Utils.findRequiredView(source, R.id.button_refer, "field 'buttonRefer' and method 'onButtonClick'");
		target.buttonRefer = Utils.castView(view, R.id.button_refer, "field 'buttonRefer'", RobotoButton.class);
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p1) {
				target.onButtonClick(p1);
			}
		});
		view = Utils.findRequiredView(source, R.id.button_buy, "field 'buttonBuy' and method 'onButtonClick'");
		target.buttonBuy = Utils.castView(view, R.id.button_buy, "field 'buttonBuy'", RobotoButton.class);
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p1) {
				target.onButtonClick(p1);
			}
		});
		target.textViewLives = Utils.findRequiredViewAsType(source, R.id.textview_lives, "field 'textViewLives'", RobotoTextView.class);
		target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textview_message, "field 'textViewMessage'", RobotoTextView.class);
		// The close button has no field. It is looked up only to attach the click handler, and the
		// handler's switch sends it to onBackPressed.
		view = Utils.findRequiredView(source, R.id.button_close, "method 'onButtonClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p1) {
				target.onButtonClick(p1);
			}
		});
	}
	@Override
	public void unbind() {
	}
}
