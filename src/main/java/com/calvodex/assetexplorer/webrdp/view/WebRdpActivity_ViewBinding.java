/*
 * ButterKnife binding for WebRdpActivity. Each of the six view fields is looked up by id in a root
 * view and cast to its declared type, with an exception if any view is missing or of another type.
 * unbind nulls the fields and drops the stored activity.
 */
package com.calvodex.assetexplorer.webrdp.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvodex.assetexplorer.R;

public class WebRdpActivity_ViewBinding implements Unbinder {
    private WebRdpActivity target;

    public WebRdpActivity_ViewBinding(WebRdpActivity target) {
        // With no root given, the window's decor view is searched, which holds the whole content
        // set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public WebRdpActivity_ViewBinding(WebRdpActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.parentlay = Utils.findRequiredViewAsType(source, R.id.parent_lay, "field 'parentlay'", LinearLayout.class);
        target.rvRecentlyViewed = Utils.findRequiredViewAsType(source, R.id.rv_search_asset, "field 'rvRecentlyViewed'", RecyclerView.class);
        target.layEmptyView = Utils.findRequiredViewAsType(source, R.id.lay_empty_view, "field 'layEmptyView'", LinearLayout.class);
        target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.web_rdb_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        WebRdpActivity target = this.target;
        // Calling unbind a second time throws, since the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.parentlay = null;
        target.rvRecentlyViewed = null;
        target.layEmptyView = null;
        target.txtMessage = null;
        target.swipeRefreshLayout = null;
    }
}
