package app.forms;

import android.view.View;

import com.calvodex.sdp.ui.SDPSearchView;

import kotlin.jvm.functions.Function0;

/**
 * The search view's two buttons: tag 0 the close button empties the query and tells the close
 * listener, tag 1 the back button hides the keyboard and tells the back listener.
 */
public final class SearchViewClickListener implements View.OnClickListener {
    public final SDPSearchView view;
    public final int tag;

    public SearchViewClickListener(SDPSearchView view, int tag) {
        this.view = view;
        this.tag = tag;
    }

    @Override
    public final void onClick(View v) {
        Function0 listener;
        if (this.tag == 0) {
            if (this.view.searchJob != null) {
                this.view.searchJob.cancel(null);
            }
            this.view.clearQuery();
            listener = this.view.onCloseClickListener;
        } else {
            this.view.hideKeyboard();
            listener = this.view.onBackClickListener;
        }
        if (listener != null) {
            listener.invoke();
        }
    }
}
