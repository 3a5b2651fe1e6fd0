/*
 * Holds a scroll view row and caches its web view and label text view for binding.
 */
package app.assets.form;

import com.calvodex.sdp.R;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.sdp.base.SDPWebView;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final SDPWebView webView;

    public WebViewHolder(ScrollView scrollView) {
        super(scrollView);
        // Both lookups throw at construction if the layout lacks the id, and the cast also
        // requires the webView view to be an SDPWebView.
        View findViewById = scrollView.findViewById(R.id.webView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.webView = (SDPWebView) findViewById;
        View findViewById2 = scrollView.findViewById(R.id.tvLabel);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.titleView = (TextView) findViewById2;
    }
}
