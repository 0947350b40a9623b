/*
 * Wires a HomeNewFragment to its inflated layout. Each field is looked up by id, and the typed
 * ones are also cast, and both buttons get a click listener that forwards to onButtonClick.
 * Utils.findRequiredView and its typed variant fail when an id is absent, naming the field in the
 * message.
 */
package ph.fenvizo.kweez.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoButton;
import ph.fenvizo.kweez.view.RobotoTextView;

public class HomeNewFragment_ViewBinding implements Unbinder {
  public HomeNewFragment_ViewBinding(final HomeNewFragment target, View source) {
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'textViewDate'", RobotoTextView.class);
    target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textview_time, "field 'textViewTime'", RobotoTextView.class);
    target.textViewBling = Utils.findRequiredViewAsType(source, R.id.textview_bling, "field 'textViewBling'", RobotoTextView.class);
    View view;
    // One local view is reused: it is looked up once for the battle field and its listener, then
    // reassigned for the quick-play button.
    view = Utils.findRequiredView(source, R.id.button_battle, "field 'buttonBattle' and method 'onButtonClick'");
    target.buttonBattle = Utils.castView(view, R.id.button_battle, "field 'buttonBattle'", RobotoButton.class);
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so a
    // rapid double tap normally reaches onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_quickplay, "field 'buttonQuickPlay' and method 'onButtonClick'");
    target.buttonQuickPlay = Utils.castView(view, R.id.button_quickplay, "field 'buttonQuickPlay'", RobotoButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    target.layoutSchedule = Utils.findRequiredView(source, R.id.layout_schedule, "field 'layoutSchedule'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.textViewNextBattle = Utils.findRequiredViewAsType(source, R.id.textview_next_battle, "field 'textViewNextBattle'", RobotoTextView.class);
  }

  /**
   * Leaves every bound field and click listener as it was set.
   */
  @Override
  public void unbind() {
  }
}
