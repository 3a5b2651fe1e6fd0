/*
 * Feeds attachment models into a RecyclerView, diffing each new list on a shared background
 * executor and binding each row's name, size, file icon, attachment date and action buttons. The
 * delete button, download button and card click are wired to AttachmentItemClickListener with
 * kinds 0, 1 and 2, which forward to the AttachmentActionListener. Button visibility is decided
 * again on every bind, from both the listener's canEdit or canDownload and the stored download
 * permission.
 */
package app.attachments;

import app.core.EncryptedAppPreferences;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.attachments.AttachmentModel;
import com.calvodex.sdp.base.model.SDPUDfItem;


import app.forms.DiffExecutors;
import androidx.recyclerview.widget.RecyclerView;

import app.forms.AssetDiffCallbacks;
import app.forms.UiHelper;

import app.support.EmailValidator;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.ListAdapter;
import app.forms.DiffExecutors;
import androidx.recyclerview.widget.AsyncDifferConfig;

public final class AttachmentsAdapter extends ListAdapter {
    /**
     * A single diff callback is shared by every adapter through its differ config. It decides
     * which items and contents count as unchanged between submitted lists.
     */
    public static final AssetDiffCallbacks DIFF_CALLBACK = new AssetDiffCallbacks(17);
    /**
     * Receives every row action. It is also asked on each bind whether the edit and download
     * buttons may show.
     */
    public final AttachmentActionListener listener;
    public final UiHelper uiUtils;

    /**
     * Read on each bind and on each card click. Its download flag gates both buttons and decides
     * whether a card click opens or adds.
     */
    public final EncryptedAppPreferences sharedPreference;

    public AttachmentsAdapter(AttachmentActionListener listener, UiHelper uiUtils, EncryptedAppPreferences sharedPreference) {
        // The differ config must exist before super runs, hence the static helper. That helper
        // also checks both parameters for null before any field is set.
        super(createRepository(uiUtils, sharedPreference));

        this.listener = listener;
        this.uiUtils = uiUtils;
        this.sharedPreference = sharedPreference;
    }

    // Builds the differ config on the shared background executor, created lazily once
    private static AsyncDifferConfig createRepository(UiHelper uiUtils, EncryptedAppPreferences sharedPreference) {
        Intrinsics.checkNotNullParameter(uiUtils, "uiUtils");
        Intrinsics.checkNotNullParameter(sharedPreference, "sharedPreference");
        AssetDiffCallbacks diffCallback = DIFF_CALLBACK;

        // The lock stops two adapters created at the same moment from each building a pool. The
        // first caller creates one two-thread pool, and later adapters reuse it.
        synchronized (DiffExecutors.lock) {
            if (DiffExecutors.executor == null) {
                DiffExecutors.executor = Executors.newFixedThreadPool(2);
            }
        }
        ExecutorService executor = DiffExecutors.executor;

        // Only the background executor is overridden, so results are still delivered through the
        // builder's default main-thread executor.
        return new AsyncDifferConfig.Builder(diffCallback).setBackgroundThreadExecutor(executor).build();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String string;
        AttachmentViewHolder viewHolder = (AttachmentViewHolder) holder;
        // getItem returns the raw element type, so a null entry in the submitted list fails here
        // with an exception rather than partway through binding.
        AttachmentModel attachmentModel = (AttachmentModel) getItem(position);
        Intrinsics.checkNotNull(attachmentModel);
        ActivityAttachmentsBinding activityAttachmentsBinding = viewHolder.binding;

        ((MaterialTextView) activityAttachmentsBinding.V).setText(attachmentModel.getName());
        SDPUDfItem size = attachmentModel.getSize();
        // A missing size item or a missing value shows "0.0 MB". Otherwise the raw value goes
        // through EmailValidator.formatFileSize.
        if (size == null || (string = size.getValue()) == null) {
            string = "0.0 MB";
        } else {
            string = EmailValidator.formatFileSize(string);
        }
        ((MaterialTextView) activityAttachmentsBinding.P).setText(string);
        AttachmentsAdapter adapter = viewHolder.adapter;
        ((ImageView) activityAttachmentsBinding.T).setImageResource(UiHelper.fileIconResource(adapter.uiUtils, attachmentModel.getName(), attachmentModel.getContentType()));

        // When attachedOn is null, the date text is set to null and so cleared, which matters
        // because recycled rows keep their old text.
        SDPUDfItem attachedOn = attachmentModel.getAttachedOn();
        ((MaterialTextView) activityAttachmentsBinding.U).setText(attachedOn != null ? attachedOn.getDisplayValue() : null);

        View itemView = viewHolder.itemView;
        // Each button's content description fills the single argument of its own format string
        // with the same label resource, so both buttons are announced with that label.
        String deleteFormat = itemView.getContext().getString(2131886522);
        Intrinsics.checkNotNullExpressionValue(deleteFormat, "getString(...)");
        String deleteLabel = itemView.getContext().getString(2131886289);
        String deleteDescription = String.format(deleteFormat, Arrays.copyOf(new Object[]{deleteLabel}, 1));
        ImageButton imageButton = (ImageButton) activityAttachmentsBinding.S;
        imageButton.setContentDescription(deleteDescription);
        String downloadFormat = itemView.getContext().getString(2131886493);
        Intrinsics.checkNotNullExpressionValue(downloadFormat, "getString(...)");
        String downloadLabel = itemView.getContext().getString(2131886289);
        String downloadDescription = String.format(downloadFormat, Arrays.copyOf(new Object[]{downloadLabel}, 1));
        AppCompatImageButton imageButton2 = (AppCompatImageButton) activityAttachmentsBinding.R;
        imageButton2.setContentDescription(downloadDescription);

        AttachmentActionListener actionListener = adapter.listener;
        EncryptedAppPreferences encryptedAppPreferences = adapter.sharedPreference;
        // Delete needs both edit rights and the download flag. A hidden button may keep a listener
        // from an earlier bind, but a GONE view receives no clicks.
        if (actionListener.canEdit() && encryptedAppPreferences.isAllowToDownloadAttachment()) {
            imageButton.setVisibility(View.VISIBLE);
            imageButton.setOnClickListener(new AttachmentItemClickListener(adapter, attachmentModel, 0));
        } else {
            imageButton.setVisibility(View.GONE);
        }
        // Download uses the same download flag, but checks canDownload instead of canEdit.
        if (actionListener.canDownload() && encryptedAppPreferences.isAllowToDownloadAttachment()) {
            imageButton2.setVisibility(View.VISIBLE);
            imageButton2.setOnClickListener(new AttachmentItemClickListener(adapter, attachmentModel, 1));
        } else {
            imageButton2.setVisibility(View.GONE);
        }
        ((MaterialCardView) activityAttachmentsBinding.Q).setOnClickListener(new AttachmentItemClickListener(adapter, attachmentModel, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates with attachToRoot false so that RecyclerView attaches the row itself. viewType
        // is ignored, so every row uses the same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493071, parent, false);
        ActivityAttachmentsBinding viewBinding = ActivityAttachmentsBinding.bind(view);
        return new AttachmentViewHolder(this, viewBinding);
    }
}
