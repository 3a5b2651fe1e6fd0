/*
 * One click listener class serves both buttons of AttachmentImageFragment, chosen by mode: 0
 * closes the fragment, and any other value opens a share chooser that sends the fragment's fileUri
 * as a JPEG stream.
 */
package app.attachments;

import android.content.Intent;
import android.view.View;

public final class ImageViewClickListener implements View.OnClickListener {
    public final AttachmentImageFragment fragment;
    public final int mode;

    public ImageViewClickListener(AttachmentImageFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0:
                fragment.dismiss();
                return;
            default:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
                // content URI.
                shareIntent.addFlags(1);

                shareIntent.setType("image/jpeg");
                AttachmentImageFragment attachmentImageFragment = fragment;
                // fileUri is read at click time and can be null if the fragment had no "file_uri"
                // argument.
                shareIntent.putExtra("android.intent.extra.STREAM", attachmentImageFragment.fileUri);

                String chooserTitle = "Share Image";
                attachmentImageFragment.startActivity(Intent.createChooser(shareIntent, chooserTitle));
                return;
        }
    }
}
