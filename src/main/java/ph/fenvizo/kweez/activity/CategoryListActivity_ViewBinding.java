/*
 * Binds CategoryListActivity's RecyclerView field and sends back-button taps to onButtonClick.
 * Required lookups throw if either id is missing from the layout, and the debouncing listener
 * filters rapid repeat taps.
 */
package ph.fenvizo.kweez.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;

public class CategoryListActivity_ViewBinding implements Unbinder {
  public CategoryListActivity_ViewBinding(final CategoryListActivity target, View source) {
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
		View view = Utils.findRequiredView(source, R.id.button_back, "method 'onButtonClick'");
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
