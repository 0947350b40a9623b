/*
 * Looks up the view pager and parent views by id under the given root and assigns them to
 * MobilePinNameActivity's fields; a missing view or wrong type makes the lookup throw, naming the
 * field.
 */
package ph.fenvizo.kweez.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.NoScrollViewPager;

public class MobilePinNameActivity_ViewBinding implements Unbinder {
  public MobilePinNameActivity_ViewBinding(MobilePinNameActivity target, View view) {
    target.mViewPager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    target.parent = Utils.findRequiredView(view, R.id.parent, "field 'parent'");
  }

  @Override
  public void unbind() {
  }
}
