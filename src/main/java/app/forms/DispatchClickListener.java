/*
 * Routes button clicks from many screens to one small action each, chosen by the kind given with
 * the target object. The actions include forwarding a click, dismissing or finishing a screen,
 * sending a back press, toggling a section, launching the scanner, and validating and submitting
 * the link or table dialog. The single target field is cast in each branch to the type that kind
 * expects, so a mismatched pair fails with ClassCastException on click. Kinds 6, 7, 8 and 13 throw
 * AssertionError, and kind 9 carries nearly all the logic.
 */
package app.forms;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;

import app.support.EditAssetBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.calvodex.sdp.assets.AssetScannerActivity;
import com.calvodex.sdp.assets.addassets.AddAssetSummaryActivity;
import com.calvodex.sdp.assets.addassets.EditAssetActivity;
import com.calvodex.sdp.assets.sytabex.history.SytaBexHistoryActivity;
import com.calvodex.sdp.assets.manageassets.ManageAssetsActivity;
import com.calvodex.sdp.base.AssetDashboardActivity;
import com.calvodex.sdp.login.SamlLoginActivity;
import com.calvodex.sdp.ui.OtpEditText;
import com.fensaza.views.richtext.MEMCopyPasteRestrictionTextInputEditText;
import com.zoho.apptics.feedback.ui.IZAFeedbackDiagnosticsActivity;
import com.zoho.apptics.feedback.ui.IZAImageAnnotationActivity;

import app.richtext.editor.InsertLinkDialog;
import app.richtext.editor.EditorCommandAction;
import app.richtext.editor.LinkInsertHandler;
import app.richtext.databinding.InsertLinkDialogBinding;
import app.assets.picker.ProductFormFragment;
import app.assets.picker.PickAssetListFragment;
import app.zenderia.AssetListFragment;
import app.assets.ui2.AssetNameEditFragment;
import app.assets.ui2.BaseEditAssetActivity;
import app.core.ItemStore;
import app.chain.TaskRunner;
import androidx.fragment.app.DialogFragment;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import androidx.appcompat.app.AlertDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Click listener for various UI operations
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // These two locals are used only by the table branch of kind 9, to record whether the
        // columns field is acceptable and which error to show under it.
        boolean valid = false;
        String error = null;
        Object obj = this.target;
        switch (this.kind) {
            case 0: {
                ((EditText) obj).callOnClick();
                return;
            }

            case 1: {
                OtpEditText otpEditText = (OtpEditText) obj;
                Editable text = otpEditText.getText();
                // Moves the caret to the end of the OTP text before forwarding the original view
                // to the field's own listener, if one is set.
                otpEditText.setSelection(text.length());
                View.OnClickListener onClickListener = otpEditText.clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                return;
            }

            case 2: {
                Function0 action = ((FooterAdapter) obj).retryAction;
                if (action != null) {
                    // Retry does nothing when the footer adapter has no retryAction set.
                    action.invoke();
                }
                return;
            }

            case 3: {
                ((ProductFormFragment) obj).dismiss();
                return;
            }

            case 4: {
                PickAssetListFragment pickAssetListFragment = (PickAssetListFragment) obj;
                ItemStore itemStore = pickAssetListFragment.selectionStore;
                if (itemStore != null) {
                    String fieldKey = pickAssetListFragment.getViewModel().fieldKey;
                    // Pending assets are saved under the view model's field key before closing;
                    // without a selectionStore, the fragment is still dismissed but nothing is
                    // saved.
                    itemStore.saveItems(pickAssetListFragment.getViewModel().pendingAssets, fieldKey);
                }
                pickAssetListFragment.dismiss();
                return;
            }

            case 5: {
                // When the fragment has no dialog, getDialog returns null and there is nothing to
                // dismiss.
                Dialog dialog = ((DialogFragment) obj).getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            }

            // 6 to 8 were the text field end-icon buttons of the Material library (clear text,
            // dropdown, password toggle), copied here by the shrinker; the app gets them from the
            // library, so nothing creates these kinds.
            case 6:
            case 7:
            case 8:
                throw new AssertionError(this.kind);

            case 9: {
                InsertLinkDialog insertLinkDialog = (InsertLinkDialog) obj;
                InsertLinkDialogBinding binding = insertLinkDialog.binding;
                // Both inputs are trimmed. In link mode the first field holds the link and the
                // second the display text, which falls back to the link when blank, so a link
                // entered with no label is shown as its own text.
                String linkText = StringsKt.trim(String.valueOf(((MEMCopyPasteRestrictionTextInputEditText) binding.firstInput).getText())).toString();
                InsertLinkDialogBinding binding2 = insertLinkDialog.binding;
                String displayText = StringsKt.trim(String.valueOf(((MEMCopyPasteRestrictionTextInputEditText) binding2.secondInput).getText())).toString();
                if (StringsKt.isBlank(displayText)) {
                    displayText = linkText;
                }
                // When isTableInput is true, the same two fields are read as row and column
                // counts.
                if (!insertLinkDialog.isTableInput) {
                    // A null validationPattern accepts any link text; otherwise the whole trimmed
                    // text must match the regex, and the first field's error state follows the
                    // result.
                    boolean matches = insertLinkDialog.validationPattern == null || Pattern.matches(insertLinkDialog.validationPattern, linkText);
                    InsertLinkDialogBinding binding3 = insertLinkDialog.binding;
                    ((TextInputLayout) binding3.firstLayout).setErrorEnabled(!matches);
                    if (matches) {
                        String str = insertLinkDialog.inputType;
                        // Image links are handed to TaskRunner kind 17 on a new single-thread
                        // executor. shutdown lets that one queued task run while refusing further
                        // tasks, and the dialog is not dismissed in this branch.
                        if (str.equals("image_link")) {
                            ExecutorService executor = Executors.newSingleThreadExecutor();
                            executor.execute(new TaskRunner(17, insertLinkDialog, linkText));
                            executor.shutdown();
                            return;
                        } else {
                            InsertLinkDialogBinding binding4 = insertLinkDialog.binding;
                            ((TextInputLayout) binding4.firstLayout).setError(null);
                            // On a valid non-image link, the error is cleared, the listener
                            // receives the type, link and display text, and the dialog is
                            // dismissed even when no listener is set.
                            LinkInsertHandler linkInsertHandler = insertLinkDialog.linkListener;
                            if (linkInsertHandler != null) {
                                String inputType = insertLinkDialog.inputType;
                                linkInsertHandler.invoke(inputType, linkText, displayText);
                            }
                            insertLinkDialog.dismiss();
                            return;
                        }
                    } else {
                        // On a pattern mismatch, the dialog stays open and the dialog's
                        // errorMessage is shown under the first field.
                        InsertLinkDialogBinding binding5 = insertLinkDialog.binding;
                        ((TextInputLayout) binding5.firstLayout).setError(insertLinkDialog.errorMessage);
                        return;
                    }
                } else {
                    boolean sizeValid;
                    // Rows and columns are checked only when the dialog is an AlertDialog; for any other value
                    // sizeValid stays true.
                    if (insertLinkDialog.getDialog() instanceof AlertDialog) {
                        InsertLinkDialogBinding binding6 = insertLinkDialog.binding;
                        String rows = StringsKt.trim(String.valueOf(((MEMCopyPasteRestrictionTextInputEditText) binding6.firstInput).getText())).toString();
                        InsertLinkDialogBinding binding7 = insertLinkDialog.binding;
                        String columns = StringsKt.trim(String.valueOf(((MEMCopyPasteRestrictionTextInputEditText) binding7.secondInput).getText())).toString();
                        sizeValid = !(rows.equals("") || rows.equals("0") || columns.equals("") || columns.equals("0"));
                    } else {
                        sizeValid = true;
                    }
                    InsertLinkDialogBinding binding8 = insertLinkDialog.binding;
                    // The same two fields are read again here; these are the values that get
                    // parsed or judged below.
                    String rowsText = StringsKt.trim(String.valueOf(((MEMCopyPasteRestrictionTextInputEditText) binding8.firstInput).getText())).toString();
                    InsertLinkDialogBinding binding9 = insertLinkDialog.binding;
                    String columnsText = StringsKt.trim(String.valueOf(((MEMCopyPasteRestrictionTextInputEditText) binding9.secondInput).getText())).toString();
                    if (sizeValid) {
                        InsertLinkDialogBinding binding10 = insertLinkDialog.binding;
                        ((TextInputLayout) binding10.firstLayout).setErrorEnabled(false);
                        InsertLinkDialogBinding binding11 = insertLinkDialog.binding;
                        ((TextInputLayout) binding11.secondLayout).setErrorEnabled(false);
                        // The dialog is dismissed before the callback runs. The callback receives
                        // rows and columns parsed as ints, so "3" and "4" become 3 and 4; parseInt
                        // needs both fields to hold integer text.
                        insertLinkDialog.dismiss();
                        kotlin.jvm.functions.Function2 editorCommandAction = insertLinkDialog.pendingCallback;
                        if (editorCommandAction != null) {
                            editorCommandAction.invoke(Integer.valueOf(Integer.parseInt(rowsText)), Integer.valueOf(Integer.parseInt(columnsText)));
                            return;
                        }
                        return;
                    }
                    // On failure each field is judged on its own. For example, rows "3" with
                    // columns "0" clears the row error but shows the column error, and each field
                    // uses its own string resource.
                    boolean rowsValid = !StringsKt.isBlank(rowsText) && !rowsText.equals("0");
                    InsertLinkDialogBinding binding12 = insertLinkDialog.binding;
                    TextInputLayout textInputLayout = (TextInputLayout) binding12.firstLayout;
                    textInputLayout.setErrorEnabled(!rowsValid);
                    textInputLayout.setError(rowsValid ? null : textInputLayout.getContext().getString(2131887301));
                    if (!StringsKt.isBlank(columnsText) && !columnsText.equals("0")) {
                        valid = true;
                    }
                    InsertLinkDialogBinding binding13 = insertLinkDialog.binding;
                    TextInputLayout textInputLayout2 = (TextInputLayout) binding13.secondLayout;
                    textInputLayout2.setErrorEnabled(!valid);
                    if (!valid) {
                        error = textInputLayout2.getContext().getString(2131887300);
                    }
                    textInputLayout2.setError(error);
                    return;
                }
            }

            case 10: {
                ((AddAssetSummaryActivity) obj).getOnBackPressedDispatcher().onBackPressed();
                return;
            }

            case 11: {
                EditAssetActivity editAssetActivity = (EditAssetActivity) obj;
                EditAssetBinding binding = editAssetActivity.getBinding();
                ChipGroup chipGroup = (ChipGroup) binding.chipGroup;
                int visibility = chipGroup.getVisibility();
                AppCompatImageView appCompatImageView = (AppCompatImageView) binding.headerImage;
                // Visibility 0 (VISIBLE) means the chip group is open, so it collapses to GONE and
                // the header image turns back to 0 degrees. Otherwise the group opens and the
                // image rotates to 180 degrees.
                if (visibility == 0) {
                    chipGroup.setVisibility(8);
                    appCompatImageView.setRotation(0.0f);
                    return;
                }
                chipGroup.setVisibility(0);
                appCompatImageView.setRotation(180.0f);
                return;
            }

            case 12: {
                ((AssetNameEditFragment) obj).dismiss();
                return;
            }

            case 13: {
                // The date picker's own button (Material library code); nothing creates this kind.
                throw new AssertionError(this.kind);
            }

            case 14: {
                ((IZAFeedbackDiagnosticsActivity) obj).finish();
                return;
            }

            case 15: {
                ((IZAImageAnnotationActivity) obj).finish();
                return;
            }

            case 16: {
                ((android.app.Activity) obj).finish();
                return;
            }

            case 17: {
                ((SytaBexHistoryActivity) obj).finish();
                return;
            }

            case 18: {
                AssetListFragment assetListFragment = (AssetListFragment) obj;
                // Opens AssetScannerActivity in scan_code view mode through the fragment's result
                // launcher, so the scan result is delivered to that launcher's callback.
                Intent intent = new Intent(assetListFragment.requireActivity(), AssetScannerActivity.class);
                intent.putExtra("scan_view_mode", "scan_code");
                assetListFragment.getScanLauncher().launch(intent);
                return;
            }

            case 19: {
                ((ManageAssetsActivity) obj).getOnBackPressedDispatcher().onBackPressed();
                return;
            }

            case 20: {
                ((AssetDashboardActivity) obj).getOnBackPressedDispatcher().onBackPressed();
                return;
            }

            case 21: {
                ((BaseEditAssetActivity) obj).getOnBackPressedDispatcher().onBackPressed();
                return;
            }

            default: {
                ((SamlLoginActivity) obj).getOnBackPressedDispatcher().onBackPressed();
                return;
            }
        }
    }
}
