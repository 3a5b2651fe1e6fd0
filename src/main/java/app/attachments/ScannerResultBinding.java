package app.attachments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the upload-source sheet (UploadSourceFragment): its root and the three source
 * rows (camera, gallery, files). kind is the merged binding's layout variant (27 for this sheet).
 */
public final class ScannerResultBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RelativeLayout firstChild;
    public final RelativeLayout secondChild;
    public final RelativeLayout thirdChild;
    public final int kind;

    public ScannerResultBinding(ConstraintLayout root, RelativeLayout firstChild, RelativeLayout secondChild, RelativeLayout thirdChild, int kind) {
        this.root = root;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
        this.thirdChild = thirdChild;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
