package app.attachments;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;



/**
 * One view-binding class that several layouts share (the shrinker merged their bindings); kind
 * tells which layout it holds. Kind 4 is the attachments screen: root coordinator, list, add
 * button, empty state, loading overlay, swipe refresh and toolbar. Kind 0 is one attachment row
 * (bind): card, name, size, date, file icon, delete and download buttons. Decompiled callers
 * read the screen and the row through the merged class's field letters P to V as well as by
 * name, so both are filled.
 */
public final class ActivityAttachmentsBinding implements ViewBinding {
    public final int kind;
    public final View root;

    // Attachments screen (kind 4).
    public final Object recyclerView;
    public final Object fab;
    public final Object emptyState;
    public final Object contentHolder;
    public final Object swipeRefresh;
    public final Object toolbar;

    // Field letters of the merged class. Row: P size, Q card, R download, S delete, T icon, U date,
    // V name. Screen: R list, S add button, T empty state, U loading overlay, V swipe refresh.
    public final Object P;
    public final Object Q;
    public final Object R;
    public final Object S;
    public final Object T;
    public final Object U;
    public final Object V;

    /** Kind 4: the screen's views, in the order of its layout. */
    public ActivityAttachmentsBinding(View root, Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int kind) {
        this.kind = kind;
        this.root = root;
        this.recyclerView = first;
        this.fab = second;
        this.emptyState = third;
        this.contentHolder = fourth;
        this.swipeRefresh = fifth;
        this.toolbar = sixth;
        this.P = sixth;
        this.Q = root;
        this.R = first;
        this.S = second;
        this.T = third;
        this.U = fourth;
        this.V = fifth;
    }

    /** An attachment row (kind 0). */
    private ActivityAttachmentsBinding(View card, View name, View size, View date, View icon, View delete, View download) {
        this.kind = 0;
        this.root = card;
        this.recyclerView = null;
        this.fab = null;
        this.emptyState = null;
        this.contentHolder = null;
        this.swipeRefresh = null;
        this.toolbar = null;
        this.P = size;
        this.Q = card;
        this.R = download;
        this.S = delete;
        this.T = icon;
        this.U = date;
        this.V = name;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    /** Binds an inflated attachment row; a missing child fails with its resource name. */
    public static ActivityAttachmentsBinding bind(View view) {
        int id = com.calvodex.sdp.R.id.progb_attachment_name;
        View name = ViewBindings.findChildViewById(view, id);
        if (name != null) {
            id = com.calvodex.sdp.R.id.progb_attachment_size;
            View size = ViewBindings.findChildViewById(view, id);
            if (size != null) {
                id = com.calvodex.sdp.R.id.progb_attachment_date;
                View date = ViewBindings.findChildViewById(view, id);
                if (date != null) {
                    id = com.calvodex.sdp.R.id.progb_attachment_icon;
                    View icon = ViewBindings.findChildViewById(view, id);
                    if (icon != null) {
                        id = com.calvodex.sdp.R.id.progb_attachment_delete;
                        View delete = ViewBindings.findChildViewById(view, id);
                        if (delete != null) {
                            id = com.calvodex.sdp.R.id.progb_attachment_download;
                            View download = ViewBindings.findChildViewById(view, id);
                            if (download != null) {
                                return new ActivityAttachmentsBinding(view, name, size, date, icon, delete, download);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
