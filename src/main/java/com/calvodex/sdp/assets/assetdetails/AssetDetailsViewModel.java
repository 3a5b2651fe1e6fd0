/*
 * Holds the state behind AssetDetailsActivity. detailsLiveData is returned as the default event
 * and is what the activity observes. When a details response arrives, onDetailsFetched sets the
 * attachment add and view flags from the response links and counts attachments from the stored
 * details. The activity reads these values in onPrepareOptionsMenu and openAttachments.
 */
package com.calvodex.sdp.assets.assetdetails;

import app.network.ConnectivityChecker;

import com.google.gson.JsonElement;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.asset.AssetRepository;

import com.calvodex.sdp.assets.AssetDetailsResponseUIModel;
import com.calvodex.sdp.assets.AssetDetailsUIModel;
import com.calvodex.sdp.base.model.LinkObjectModel;

import app.assets.ui3.AssetDetailsBaseViewModel;

import java.util.Iterator;

import app.sdp.common.ProductUtils;

import app.assets.form.EntityRepository;

import kotlin.jvm.internal.Intrinsics;

public final class AssetDetailsViewModel extends AssetDetailsBaseViewModel {
    public final MutableLiveData detailsLiveData = new MutableLiveData();
    /**
     * Written only in onDetailsFetched, so it stays false until a response has been handled.
     */
    public boolean canAddAttachment;
    public boolean canViewAttachments;
    /**
     * Zero until a response is handled while the stored details hold an attachments entry; the
     * activity badge shows anything above 9 as 9+.
     */
    public int attachmentCount;

    public AssetDetailsViewModel(Application application, ConnectivityChecker connectivityChecker, AssetRepository assetRepository, EntityRepository entityRepository) {
        super(application, connectivityChecker, assetRepository, entityRepository);
        // Only these two arguments are null-checked here; application and entityRepository are not
        // checked in this constructor.
        Intrinsics.checkNotNullParameter(connectivityChecker, "networkHelper");
        Intrinsics.checkNotNullParameter(assetRepository, "assetRepository");
    }

    @Override
    public final MutableLiveData getDefaultEvent() {
        return this.detailsLiveData;
    }

    @Override
    public final void onDetailsFetched(AssetDetailsResponseUIModel responseData) {
        Intrinsics.checkNotNullParameter(responseData, "responseData");
        // canAddAttachment needs an "asset_attachments" link with method post or put.
        // canViewAttachments needs one with method get. Both flags are cleared first, so a later
        // response without the link leaves them false.
        this.canAddAttachment = false;
        this.canViewAttachments = false;
        if (responseData.getLinksResult() != null) {
            // First pass: stops at the first asset_attachments link whose method is exactly post
            // or put, since the string comparison is case-sensitive.
            Iterator iterator = responseData.getLinksResult().iterator();
            LinkObjectModel attachmentLink = null;
            while (true) {
                if (iterator.hasNext()) {
                    LinkObjectModel link = (LinkObjectModel) iterator.next();
                    if (Intrinsics.areEqual(link.getName(), "asset_attachments") && (Intrinsics.areEqual(link.getMethod(), "post") || Intrinsics.areEqual(link.getMethod(), "put"))) {
                        attachmentLink = link;
                        break;
                    }
                } else {
                    break;
                }
            }

            if (attachmentLink != null) {
                this.canAddAttachment = true;
            }
            // Second pass over the same links: stops at the first asset_attachments link whose
            // method is exactly get.
            Iterator viewIterator = responseData.getLinksResult().iterator();
            attachmentLink = null;
            while (true) {
                if (viewIterator.hasNext()) {
                    LinkObjectModel link = (LinkObjectModel) viewIterator.next();
                    if (Intrinsics.areEqual(link.getName(), "asset_attachments") && Intrinsics.areEqual(link.getMethod(), "get")) {
                        attachmentLink = link;
                        break;
                    }
                } else {
                    break;
                }
            }

            if (attachmentLink != null) {
                this.canViewAttachments = true;
            }
        }

        try {
            // The count changes only when assetDetails holds an attachments key, and otherwise
            // keeps its earlier value. Example: a three-element list gives 3, while a value
            // parseList throws on resets the count to 0.
            if (this.assetDetails != null && this.assetDetails.containsKey("attachments")) {
                this.attachmentCount = ProductUtils.parseList((JsonElement) this.assetDetails.get("attachments")).size();
            }
        } catch (Exception exception) {
            this.attachmentCount = 0;
        }
    }

    /** The rows the overview page shows, in the order they were built from the last answer. */
    public final java.util.HashMap getDetailsMap() {
        return this.fieldModels;
    }

    @Override
    public final boolean isSoftwareEnabled() {
        return false;
    }

    @Override
    public final void addToList(AssetDetailsUIModel model) {
    }

    public final boolean hasAttachmentSupport() {
        // At server build 7700 or later isWorkstationAsset decides; below that, isWorkstation
        // does, which initContent sets from saved state or the intent.
        return this.assetRepository.sharedPreference.getServerBuildNumber() >= 7700 ? this.isWorkstationAsset : this.isWorkstation;
    }
}
