/*
 * Looks up the eight tutorial and bubble views of a GameTutorial and attaches one click listener
 * per button, each passing the clicked view to onButtonClick. The layout must contain all twelve
 * ids, since every lookup throws when one is missing.
 */
package ph.fenvizo.kweez.dialog.tutorial;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;

public class GameTutorial_ViewBinding implements Unbinder {
  public GameTutorial_ViewBinding(GameTutorial target, View source) {
    // The string argument only names the field or method in the exception message when the lookup
    // fails.
    target.layoutTutorial01 = Utils.findRequiredView(source, R.id.layout_tutorial_01, "field 'layoutTutorial01'");
    target.layoutTutorial02 = Utils.findRequiredView(source, R.id.layout_tutorial_02, "field 'layoutTutorial02'");
    target.layoutTutorial03 = Utils.findRequiredView(source, R.id.layout_tutorial_03, "field 'layoutTutorial03'");
    target.layoutTutorial04 = Utils.findRequiredView(source, R.id.layout_tutorial_04, "field 'layoutTutorial04'");
    target.layoutBubble01 = Utils.findRequiredView(source, R.id.layout_bubble_01, "field 'layoutBubble01'");
    target.layoutBubble02 = Utils.findRequiredView(source, R.id.layout_bubble_02, "field 'layoutBubble02'");
    target.layoutBubble03 = Utils.findRequiredView(source, R.id.layout_bubble_03, "field 'layoutBubble03'");
    target.layoutBubble04 = Utils.findRequiredView(source, R.id.layout_bubble_04, "field 'layoutBubble04'");
    // Each button gets its own listener instance, but they all call the same method; onButtonClick
    // receives v so that the subclass can branch on v.getId().
    Utils.findRequiredView(source, R.id.button_gotit, "method 'onButtonClick'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onButtonClick(v);
          }
        });
    Utils.findRequiredView(source, R.id.button_game, "method 'onButtonClick'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onButtonClick(v);
          }
        });
    Utils.findRequiredView(source, R.id.button_token, "method 'onButtonClick'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onButtonClick(v);
          }
        });
    Utils.findRequiredView(source, R.id.button_event, "method 'onButtonClick'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onButtonClick(v);
          }
        });
  }


  @Override
  public void unbind() {
  }
}
