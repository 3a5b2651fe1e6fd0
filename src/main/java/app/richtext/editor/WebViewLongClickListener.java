/*
 * Consumes every long click by returning true whatever type it was built with, so the view gets no
 * default long-press handling. Each branch reads a NO_FLAGS constant and discards it.
 */
package app.richtext.editor;

import android.view.View;

import com.calvodex.sdp.base.SDPWebView;
import com.fensaza.views.richtext.RTEWebView;

public final class WebViewLongClickListener
        implements View.
        OnLongClickListener {

    public final int type;

    public WebViewLongClickListener(final int type) {
        this.type = type;
    }

    @Override
    public final boolean onLongClick(final View v) {
        switch (type) {
            case 0:
                int NO_FLAGS = RTEWebView.NO_FLAGS;
                return true;

            case 1:
            // Any type other than 0 falls into this branch along with 1.
            default:
                int R = SDPWebView.NO_FLAGS;
                return true;
        }
    }
}
