/*
 * Assigns PromoFragment's main layout and banner ImageView from the inflated layout. Both ids are
 * required, and the banner must be an ImageView or binding fails.
 */
package ph.fenvizo.kweez.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;

public class PromoFragment_ViewBinding implements Unbinder {

    public PromoFragment_ViewBinding(PromoFragment fragment, View source) {
        fragment.layoutMain = Utils.findRequiredView(source,
                R.id.layout_main, "field 'layoutMain'");
        fragment.imageViewBanner = Utils.findRequiredViewAsType(source,
                R.id.imageview_banner, "field 'imageViewBanner'",
                ImageView.class);
    }

    @Override
    public void unbind() {

    }

}
