/*
 * One View.OnClickListener class serves many screens: kind selects the branch, and holder, target
 * and data carry whatever that branch casts them to. Kinds 0 to 4 handle list-row clicks for
 * asset, site, user and string pickers and for user suggestions. Kinds 5 to 7 remove a scanned
 * asset row or an asset chip and update the matching view-model list. Kind 8 dismisses the loan
 * hint and records it in preferences, and any other kind selects a product-type tree node. Every
 * branch casts its fields without checking, so a creator that passes the wrong types gets a
 * ClassCastException on click.
 */
package app.assets.picker;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.support.EditAssetBinding;

import app.camera.FormFieldsBinding;
import app.camera.ListItemBinding;
import com.calvodex.sdp.assets.ScannedItemHolder;
import com.calvodex.sdp.assets.ScannedAssetUIModel;
import com.calvodex.sdp.assets.SearchListBinding;
import app.camera.TabbedBinding;

import app.core.EncryptedAppPreferences;
import app.core.QueryItemSource;
import app.core.ReadableItemSource;

import app.assets.ui2.BaseEditAssetActivity;

import app.handlers.ResourceHandler;

import app.inject.RichTextResponseHandler;

import app.crypto.EmptyStateBinding;

import app.feedback.AppticsHelper;

import app.producttype.ProductTypeAdapter;
import app.producttype.ProductTypeSelectionCallback;
import app.producttype.ProductTypeUIModel;
import app.producttype.ProductTypeViewHolder;
import app.producttype.TreeNode2;

import app.crypto.ScannerResultBinding;

import app.sdp.common.ProductUtils;


import app.users.search.UserSuggestionAdapter;
import app.users.search.UserSuggestionViewHolder;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.AssetModel;
import com.calvodex.sdp.assets.AssetScannerActivity;
import com.calvodex.sdp.assets.ScannedAssetModel;
import com.calvodex.sdp.assets.ScannerViewModel;
import com.calvodex.sdp.assets.addassets.EditAssetActivity;
import com.calvodex.sdp.assets.sytabex.addloan.SytaBexAddAndReturnActivity;
import com.calvodex.sdp.assets.sytabex.loandetail.SytaBexDetailActivity;
import com.calvodex.sdp.base.model.SDPItemWithInternalName;
import com.calvodex.sdp.base.model.SDPItemWithSite;
import com.calvodex.sdp.base.model.SDPUserItem;
import com.calvodex.sdp.ui.bottomsheet.PickSDPItemWithSiteViewModel;
import com.calvodex.sdp.ui.bottomsheet.PickUserListViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; the types of holder, target and data depend on it.
     */
    public final int kind;
    public final Object holder;
    public final Object target;
    public final Object data;

    /**
     * The caller must pass objects of the types that the chosen kind casts to.
     */
    public ClickActionListener(Object holder, Object target, Object data, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.target = target;
        this.data = data;
    }

    /**
     * Sets kind 3: on click the string is passed to the adapter's itemClickListener.
     */
    public ClickActionListener(PickStringItemViewHolder pickStringItemViewHolder, PickStringItemAdapter pickStringItemAdapter, String str, ListItemBinding listItemBinding) {
        this.kind = 3;
        this.holder = pickStringItemViewHolder;
        this.target = pickStringItemAdapter;
        this.data = str;
    }

    /**
     * Sets kind 4: the target is the adapter, and its onUserSelected callback receives userItem on
     * click.
     */
    public ClickActionListener(UserSuggestionViewHolder userSuggestionViewHolder, Object suggestionHost, UserSuggestionAdapter userSuggestionAdapter, SDPUserItem userItem) {
        this.kind = 4;
        this.holder = userSuggestionViewHolder;
        this.target = userSuggestionAdapter;
        this.data = userItem;
    }

    /**
     * Runs the branch chosen by kind. The list branches (0 to 4) ignore the click when the
     * holder's getBindingAdapterPosition() returns -1.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AssetItemViewHolder assetItemViewHolder = (AssetItemViewHolder) this.holder;
                // -1 is RecyclerView.NO_POSITION, which a holder reports while its position is
                // unknown, for example just after its item was removed.
                if (assetItemViewHolder.getBindingAdapterPosition() != -1) {
                    AssetItemAdapter clickedAdapter = (AssetItemAdapter) this.target;
                    SDPItemWithInternalName internalNameItem = (SDPItemWithInternalName) this.data;
                    boolean multiSelect = clickedAdapter.multiSelect;
                    AssetItemAdapter holderAdapter = assetItemViewHolder.adapter;
                    // In multi-select, clicking a selected item removes it and clicking a new item
                    // adds it; the 25-item limit applies only when moduleName is "assets".
                    if (multiSelect) {
                        ArrayList selectedItems = holderAdapter.selectedItems;
                        if (ProductUtils.containsItem(selectedItems, internalNameItem)) {
                            ProductUtils.removeItem(selectedItems, internalNameItem);
                            assetItemViewHolder.updateSelection(internalNameItem);
                            return;
                        } else if (Intrinsics.areEqual(holderAdapter.moduleName, "assets")) {
                            // A strict "less than" check, so the 25th item is still accepted (size
                            // 24 goes to 25) and the 26th shows the toast instead.
                            if (selectedItems.size() < 25) {
                                selectedItems.add(internalNameItem);
                                assetItemViewHolder.updateSelection(internalNameItem);
                                return;
                            }
                            // Cancelling the previous toast keeps repeated clicks past the limit
                            // from queueing several messages.
                            Toast toast = holderAdapter.selectionToast;
                            if (toast != null) {
                                toast.cancel();
                            }
                            View itemView = assetItemViewHolder.itemView;
                            Context context = itemView.getContext();
                            String string = itemView.getContext().getString(R.string.asset_maximum_selection);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            // The format string gets "25" as its only argument; 0 is
                            // Toast.LENGTH_SHORT.
                            Toast makeText = Toast.makeText(context, String.format(string, Arrays.copyOf(new Object[]{"25"}, 1)), 0);
                            holderAdapter.selectionToast = makeText;
                            if (makeText != null) {
                                makeText.show();
                                return;
                            }
                            return;
                        } else {
                            selectedItems.add(internalNameItem);
                            assetItemViewHolder.updateSelection(internalNameItem);
                            return;
                        }
                    }
                    // In single-select, selectedItems is not touched and the listener receives the
                    // item directly.
                    clickedAdapter.itemClickListener.onItemResult(internalNameItem);
                    return;
                }
                return;
            case 1:
                if (((SiteItemViewHolder) this.holder).getBindingAdapterPosition() != -1) {
                    PickSDPItemWithSiteFragment siteFragment = ((SiteItemAdapter) this.target).itemClickListener;
                    siteFragment.getClass();
                    SDPItemWithSite siteItem = (SDPItemWithSite) this.data;
                    PickSDPItemWithSiteViewModel siteViewModel = siteFragment.getViewModel();
                    boolean siteMultiSelect = siteViewModel.multiSelect;
                    ArrayList siteSelection = siteViewModel.selectedItems;
                    // Single-select clears earlier picks, so only this site remains; multi-select
                    // keeps them.
                    if (!siteMultiSelect) {
                        siteSelection.clear();
                    }
                    // Guards against duplicates: clicking a site that is already selected does not
                    // add it again, and it does not deselect it either.
                    if (!ProductUtils.containsItem(siteSelection, siteItem)) {
                        siteSelection.add(siteItem);
                    }
                    // Multi-select only refreshes the count and leaves the sheet open.
                    // Single-select writes the choice back to the form and then calls dismissFragment().
                    if (siteFragment.getViewModel().multiSelect) {
                        siteFragment.updateCount();
                    } else {
                        ReadableItemSource readableItemSource = siteFragment.itemRepository;
                        // Without an itemRepository nothing is written back, but dismissFragment() still runs.
                        if (readableItemSource != null) {
                            String siteFieldKey = siteFragment.getViewModel().fieldKey;
                            ArrayList chosenSites = new ArrayList();
                            ArrayList siteCandidates = siteFragment.getViewModel().selectedItems;
                            ArrayList filteredSites = new ArrayList();
                            // Entries whose id is "select_item" are dropped before the write-back.
                            // Only the first remaining site is stored, and null is stored for the
                            // field when none remain.
                            for (Object candidate : siteCandidates) {
                                if (!Intrinsics.areEqual(((SDPItemWithSite) candidate).getId(), "select_item")) {
                                    filteredSites.add(candidate);
                                }
                            }
                            chosenSites.addAll(filteredSites);
                            // Assumes the repository is an EditAssetActivity; any other
                            // ReadableItemSource throws ClassCastException here.
                            BaseEditAssetActivity siteEditActivity = (BaseEditAssetActivity) readableItemSource;
                            Intrinsics.checkNotNullParameter(siteFieldKey, "fieldKey");
                            SDPItemWithSite firstSite = !chosenSites.isEmpty() ? (SDPItemWithSite) chosenSites.get(0) : null;
                            ((EditAssetActivity) siteEditActivity).getViewModel().setFieldValue(firstSite, siteFieldKey);
                            // Redraws the form field after its view-model value has changed.
                            siteEditActivity.refreshField(siteFieldKey);
                        }
                        siteFragment.dismissFragment();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                if (((PickUserListViewHolder) this.holder).getBindingAdapterPosition() != -1) {
                    PickUserListFragment userFragment = ((PickUserListAdapter) this.target).itemClickListener;
                    userFragment.getClass();
                    SDPUserItem userItem = (SDPUserItem) this.data;
                    PickUserListViewModel userViewModel = userFragment.getViewModel();
                    boolean userMultiSelect = userViewModel.multiSelect;
                    ArrayList userSelection = userViewModel.selectedItems;
                    // Uses the same rules as the site branch: single-select replaces the
                    // selection, and multi-select adds without duplicates.
                    if (!userMultiSelect) {
                        userSelection.clear();
                    }
                    if (!ProductUtils.containsItem(userSelection, userItem)) {
                        userSelection.add(userItem);
                    }
                    // Multi-select only refreshes the count. Single-select writes back, and
                    // dismissFragment runs even when itemRepository is null.
                    if (userFragment.getViewModel().multiSelect) {
                        userFragment.updateCount();
                    } else {
                        QueryItemSource queryItemSource = userFragment.itemRepository;
                        if (queryItemSource != null) {
                            String userFieldKey = userFragment.getViewModel().fieldKey;
                            ArrayList chosenUsers = new ArrayList();
                            ArrayList userCandidates = userFragment.getViewModel().selectedItems;
                            ArrayList filteredUsers = new ArrayList();
                            for (Object candidate : userCandidates) {
                                // Drops "select_item" entries as in the site branch; the first
                                // remaining user, or null, is stored for the field.
                                if (!Intrinsics.areEqual(((SDPUserItem) candidate).getId(), "select_item")) {
                                    filteredUsers.add(candidate);
                                }
                            }
                            chosenUsers.addAll(filteredUsers);
                            BaseEditAssetActivity userEditActivity = (BaseEditAssetActivity) queryItemSource;
                            Intrinsics.checkNotNullParameter(userFieldKey, "fieldKey");
                            SDPUserItem firstUser = !chosenUsers.isEmpty() ? (SDPUserItem) chosenUsers.get(0) : null;
                            ((EditAssetActivity) userEditActivity).getViewModel().setFieldValue(firstUser, userFieldKey);
                            userEditActivity.refreshField(userFieldKey);
                        }
                        userFragment.dismissFragment();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                if (((PickStringItemViewHolder) this.holder).getBindingAdapterPosition() != -1) {
                    ((PickStringItemAdapter) this.target).itemClickListener.onError((String) this.data);
                    return;
                }
                return;
            case 4:
                if (((UserSuggestionViewHolder) this.holder).getBindingAdapterPosition() != -1) {
                    kotlin.jvm.functions.Function1 richTextResponseHandler = ((UserSuggestionAdapter) this.target).onUserSelected;
                    // When no callback is set, the click has no effect.
                    if (richTextResponseHandler != null) {
                        richTextResponseHandler.invoke((SDPUserItem) this.data);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                // Here holder is the scanner activity, target is the clicked row's view holder,
                // and data is the scanned model.
                AssetScannerActivity assetScannerActivity = (AssetScannerActivity) this.holder;
                ScannedAssetModel scannedAssetModel = (ScannedAssetModel) this.data;
                int ignoredIndex = AssetScannerActivity.DEFAULT_INDEX;
                ScannedItemHolder itemBinding = (ScannedItemHolder) this.target;
                try {
                    // Removes entries through the iterator so the list can shrink during the loop;
                    // every matching entry is removed, not only the first.
                    Iterator scannedIterator = assetScannerActivity.getViewModel().selectedAssets.iterator();
                    Intrinsics.checkNotNullExpressionValue(scannedIterator, "iterator(...)");
                    while (true) {
                        if (scannedIterator.hasNext()) {
                            Object next = scannedIterator.next();
                            Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                            ScannedAssetModel candidateAsset = (ScannedAssetModel) next;
                            String name = candidateAsset.getName();
                            // Trimmed, case-sensitive comparison (ignoreCase is false): a name "
                            // Laptop " matches row text "Laptop" but not "laptop". A null name
                            // never matches, because the row text is never null.
                            if (StringsKt.equals(name != null ? StringsKt.trim(name).toString() : null, StringsKt.trim(((MaterialTextView) itemBinding.assetName).getText().toString()).toString(), false)) {
                                scannedIterator.remove();
                            }
                        } else {
                            SearchListBinding searchListBinding = assetScannerActivity.binding;
                            // Reading an unset binding throws
                            // UninitializedPropertyAccessException, which the catch below handles.
                            if (searchListBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((LinearLayout) searchListBinding.contentView).removeView((ConstraintLayout) itemBinding.root);
                            // The options menu and the count text are rebuilt only after the row
                            // has been removed from the layout.
                            assetScannerActivity.invalidateOptionsMenu();
                            assetScannerActivity.updateAssetCountText();
                            ScannerViewModel scannerViewModel = assetScannerActivity.getViewModel();
                            String barcode = scannedAssetModel.getBarcode();
                            // A null barcode becomes "-" before the StringsKt.isBlank check, so it never
                            // reaches that check as null.
                            if (barcode == null) {
                                barcode = "-";
                            }
                            if (StringsKt.isBlank(barcode)) {
                                return;
                            }
                            // Every scannedAssets entry whose code equals the barcode is removed.
                            // Because a null barcode became "-", entries coded "-" are removed in
                            // that case.
                            ArrayList barcodeEntries = scannerViewModel.scannedAssets;
                            final String removedBarcode = barcode;
                            kotlin.jvm.functions.Function1 barcodeMatcher = entry -> Intrinsics.areEqual(((ScannedAssetUIModel) entry).getCode(), removedBarcode);
                            barcodeEntries.removeIf(new ItemFilterPredicate(5, barcodeMatcher));
                            return;
                        }
                    }
                } catch (Exception e) {
                    assetScannerActivity.handleError();
                    AppticsHelper.reportException(e);
                    return;
                }
            case 6:
                // With one asset or none in the list, the chip stays and onBackPressed() runs instead.
                // This path therefore never empties assetList.
                int ignoredMode = EditAssetActivity.DEFAULT_MODE;
                // Here holder is the edit activity, target is its binding with the chip group,
                // data is the chip's AssetModel, and view is the clicked chip itself.
                EditAssetActivity editActivity = (EditAssetActivity) this.holder;
                if (editActivity.getViewModel().selectedAssetIds.size() <= 1) {
                    editActivity.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
                ((ChipGroup) ((EditAssetBinding) this.target).chipGroup).removeView(view);
                ArrayList assetList = editActivity.getViewModel().selectedAssetIds;
                assetList.removeIf(new ItemFilterPredicate(6, new ResourceHandler((AssetModel) this.data, 11)));
                return;
            case 7:
                int ignoredFlags = SytaBexAddAndReturnActivity.DEFAULT_FLAGS;
                SytaBexAddAndReturnActivity loanActivity = (SytaBexAddAndReturnActivity) this.holder;
                Iterator loanIterator = loanActivity.getViewModel().scannedAssets.iterator();
                TextView chipView;
                Object found;
                String trimmedName;
                CharSequence chipText;
                // Finds the first scanned asset whose trimmed name equals the chip's trimmed text;
                // found stays null when nothing matches.
                do {
                    boolean hasNext = loanIterator.hasNext();
                    chipView = (Chip) this.data;
                    if (!hasNext) {
                        found = null;
                        break;
                    }
                    found = loanIterator.next();
                    String assetName = ((ScannedAssetModel) found).getName();
                    trimmedName = assetName != null ? StringsKt.trim(assetName).toString() : null;
                    chipText = chipView.getText();
                    Intrinsics.checkNotNullExpressionValue(chipText, "getText(...)");
                } while (!Intrinsics.areEqual(trimmedName, StringsKt.trim(chipText)));
                ScannedAssetModel foundAsset = (ScannedAssetModel) found;
                // When no asset matches, the list stays as it was but the chip is still removed.
                if (foundAsset != null) {
                    // remove(Object) drops only the first entry equal to foundAsset.
                    loanActivity.getViewModel().scannedAssets.remove(foundAsset);
                }
                ((ChipGroup) this.target).removeView(chipView);
                // When the last asset has been removed, the form shows the add-assets error text.
                if (loanActivity.getViewModel().scannedAssets.isEmpty()) {
                    FormFieldsBinding formFieldsBinding = loanActivity.binding;
                    if (formFieldsBinding != null) {
                        formFieldsBinding.errorText.setText(loanActivity.getString(R.string.add_assets_to_continue));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            case 8:
                int ignoredValue = SytaBexDetailActivity.DEFAULT_VALUE;
                ((ConstraintLayout) ((app.prompt.ActionPromptBinding) this.holder).root).setVisibility(8);
                SytaBexDetailActivity detailActivity = (SytaBexDetailActivity) this.target;
                EncryptedAppPreferences preferences = detailActivity.getAppPreferences();
                Boolean bool = Boolean.TRUE;
                // Writes true under "is_asset_loan_hint_showed" through the app's preference
                // store.
                SharedPreferences.Editor edit = preferences.getPrefs().edit();
                KClass valueClass = Reflection.getOrCreateKotlinClass(Boolean.class);
                // Stores the flag with the editor method matching the value's type.
                if (Intrinsics.areEqual(valueClass, Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
                    edit.putBoolean("is_asset_loan_hint_showed", true);
                } else if (Intrinsics.areEqual(valueClass, Reflection.getOrCreateKotlinClass(Float.TYPE))) {
                    edit.putFloat("is_asset_loan_hint_showed", (Float) (Object) bool);
                } else if (Intrinsics.areEqual(valueClass, Reflection.getOrCreateKotlinClass(Integer.TYPE))) {
                    edit.putInt("is_asset_loan_hint_showed", (Integer) (Object) bool);
                } else if (Intrinsics.areEqual(valueClass, Reflection.getOrCreateKotlinClass(Long.TYPE))) {
                    edit.putLong("is_asset_loan_hint_showed", (Long) (Object) bool);
                } else if (Intrinsics.areEqual(valueClass, Reflection.getOrCreateKotlinClass(String.class))) {
                    edit.putString("is_asset_loan_hint_showed", (String) (Object) bool);
                }
                // apply() writes to disk in the background, but the new value is visible to
                // readers at once.
                edit.apply();
                TabbedBinding tabbedBinding = detailActivity.binding;
                if (tabbedBinding != null) {
                    // After the hint is hidden, the fab appears and the loaned-asset list is
                    // enabled again.
                    tabbedBinding.fab.show();
                    ((RecyclerView) ((ScannerResultBinding) this.data).loanedAssetList).setEnabled(true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                // Here holder is the row's view holder, target is the clicked tree node, and data
                // is the product-type adapter.
                boolean showRoot = ((ProductTypeViewHolder) this.holder).adapter.showRoot;
                TreeNode2 treeNode2 = (TreeNode2) this.target;
                ProductTypeUIModel productTypeUIModel = treeNode2.data;
                // A node can be selected only when apiPluralName is non-null and not blank. When
                // showRoot is false, nodes with apiName "asset_asset" or apiPluralName
                // "asset_assets" are also ignored.
                if (showRoot) {
                    String pluralName = productTypeUIModel.apiPluralName;
                    if (pluralName == null || StringsKt.isBlank(pluralName)) {
                        return;
                    }
                } else {
                    String pluralName = productTypeUIModel.apiPluralName;
                    if (pluralName == null || StringsKt.isBlank(pluralName) || Intrinsics.areEqual(productTypeUIModel.apiName, "asset_asset") || Intrinsics.areEqual(productTypeUIModel.apiPluralName, "asset_assets")) {
                        return;
                    }
                }
                String selectedId = productTypeUIModel.id;
                ProductTypeAdapter productTypeAdapter = (ProductTypeAdapter) this.data;
                // selectedId is updated before the callback runs, and it stays updated even when
                // no callback is set.
                productTypeAdapter.selectedId = selectedId;
                ProductTypeSelectionCallback productTypeSelectionCallback = productTypeAdapter.selectionListener;
                if (productTypeSelectionCallback != null) {
                    productTypeSelectionCallback.invoke(productTypeUIModel);
                    return;
                }
                return;
        }
    }
}
