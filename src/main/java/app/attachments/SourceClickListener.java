/*
 * Click handler shared by the three source rows of UploadSourceFragment; option selects the
 * source: 0 gives camera capture, 1 gives gallery, and any other value gives the file picker.
 */
package app.attachments;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class SourceClickListener implements View.OnClickListener {
    public final int option;
    public final UploadSourceFragment fragment;

    public SourceClickListener(UploadSourceFragment fragment, int option) {
        this.option = option;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (option) {
            case 0:
                {
                    UploadSourceFragment fragment = this.fragment;
                    // The sheet is dismissed before the callback runs, and a null callback leaves
                    // the click as a plain dismiss.
                    fragment.dismiss();
                    // The callback is read at click time, so one assigned after the view was
                    // created still takes effect.
                    Function1 onSourceSelected = fragment.onSourceSelected;
                    if (onSourceSelected != null) {
                        onSourceSelected.invoke(FileSource.CAMERA_CAPTURE);
                    }
                    return;
                }
            case 1:
                {
                    UploadSourceFragment fragment = this.fragment;
                    fragment.dismiss();
                    Function1 onSourceSelected = fragment.onSourceSelected;
                    if (onSourceSelected != null) {
                        onSourceSelected.invoke(FileSource.GALLERY);
                    }
                    return;
                }
            default:
                {
                    UploadSourceFragment fragment = this.fragment;
                    fragment.dismiss();
                    Function1 onSourceSelected = fragment.onSourceSelected;
                    if (onSourceSelected != null) {
                        onSourceSelected.invoke(FileSource.FILE_PICKER);
                    }
                    return;
                }
        }
    }
}
