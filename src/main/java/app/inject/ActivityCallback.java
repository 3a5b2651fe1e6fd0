/*
 * Bundles eight single-argument callbacks behind one Function1: the constructor stores a case
 * number with a target and an argument object, and invoke casts both to the types that case
 * expects and runs it. Cases 1 and 0 chain inside the rich text editor. Case 1 checks the edited
 * HTML and asks the page whether a non-technician is mentioned, and a new case 0 callback later
 * receives that boolean and returns the result to the caller. The other cases filter language or
 * domain lists by a search query, start product type filtering, open asset details from a loan,
 * refresh a loan after an extension, or update an Apptics user. Every case except case 3 returns
 * Unit, and case 3 returns whatever the DAO call returns.
 */
package app.inject;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;

import app.forms.SelectableAssetAdapter;
import app.sytabex.ui.SytaBexFragment;
import app.sytabex.ui.LoanedAssetAdapter;
import app.camera.TabbedBinding;
import app.forms.UiHelper;
import app.login.ui.DomainBottomSheetFragment;
import app.producttype.FilterProductTypesLambda;
import app.producttype.ProductTypesFragment;
import app.databinding.EditorBinding;
import app.richtext.editor.RichEditorFragment;
import app.richtext.editor.ScriptResultCallback;

import android.content.Intent;
import android.widget.Toast;


import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.AssetModel;
import com.calvodex.sdp.assets.ProductNetworkModel;
import com.calvodex.sdp.assets.assetdetails.AssetDetailsActivity;
import com.calvodex.sdp.assets.sytabex.loandetail.SytaBexDetailActivity;
import com.calvodex.sdp.assets.sytabex.model.LoanedAsset;
import com.calvodex.sdp.assets.producttype.ProductTypeNetworkModel;
import com.calvodex.sdp.assets.producttype.ProductTypesViewModel;
import com.calvodex.sdp.base.model.SDPItemWithInternalName;
import com.calvodex.sdp.richtexteditor.RichTextEditorActivity;
import com.calvodex.sdp.settings.LanguageChangeActivity;
import com.calvodex.sdp.settings.LanguageChangeViewModel;
import com.calvodex.sdp.ui.SDPSearchView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

import com.zoho.apptics.core.user.AppticsUserInfo;
import com.zoho.apptics.core.user.UserDao;
import com.zoho.apptics.core.user.UserDao_Impl;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Single-argument callbacks; {@code classId} selects which body runs. */
public final class ActivityCallback implements Function1 {
    /**
     * Selects the body that invoke runs; values 0 to 6 each have their own case, and any other
     * value falls through to the domain filter.
     */
    public final int classId;
    /**
     * First object handed to the selected case, which casts it to that case's host: an activity,
     * fragment, adapter or DAO.
     */
    public final Object target;
    /**
     * Second object, whose type also depends on the case: an HTML string, an editor fragment, a
     * search view, Apptics user info or a loan detail activity.
     */
    public final Object argument;

    public ActivityCallback(int i, Object target, Object argument) {
        this.classId = i;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        String stringExtra;
        Unit unit = Unit.INSTANCE;
        // Both objects are read once into locals so that each case can cast them to its own types.
        final Object argumentValue = this.argument;
        final Object targetValue = this.target;
        switch (classId) {
            case 0:
                // Case 0 receives the boolean answer of the page script, while the argument
                // carries the HTML that case 1 already captured.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                final String htmlString = (String) argumentValue;
                Intent intent = new Intent();
                intent.putExtra("is_non_technician_mentioned", booleanValue);
                RichTextEditorActivity richTextEditorActivity = (RichTextEditorActivity) targetValue;
                // Copies the launching intent's extras into the result, so the caller gets back
                // what it passed in along with the new values.
                intent.putExtras(richTextEditorActivity.getIntent());
                CharSequence charSequence = (CharSequence) richTextEditorActivity.getAppDelegate().htmlContentRef.get();
                // When the delegate holds no HTML (a cleared weak reference, null or empty), the
                // HTML goes into the result intent. Otherwise the delegate's reference is replaced
                // with the new HTML, and the intent carries only the mention flag and the copied
                // extras.
                if (charSequence == null || charSequence.length() == 0) {
                    Intrinsics.checkNotNull(intent.putExtra("result_html_string", htmlString));
                } else {
                    richTextEditorActivity.getAppDelegate().htmlContentRef = new WeakReference(htmlString);
                }
                // -1 is Activity.RESULT_OK; the activity finishes right after, so the caller's
                // result handler runs next.
                richTextEditorActivity.setResult(-1, intent);
                richTextEditorActivity.finish();
                return unit;
            case 1:
                String htmlString2 = (String) obj;
                Intrinsics.checkNotNullParameter(htmlString2, "htmlString");
                RichTextEditorActivity richTextEditorActivity2 = (RichTextEditorActivity) targetValue;
                // Saving goes on unless the field is mandatory and the HTML is blank. For example,
                // a mandatory field holding "  " shows the toast and keeps the editor open.
                if (!richTextEditorActivity2.isMandatory || !StringsKt.isBlank(htmlString2)) {
                    // Builds the case 0 step, which finishes the activity once the script answers.
                    ActivityCallback activityCallback = new ActivityCallback(0, richTextEditorActivity2, htmlString2);
                    RichEditorFragment richTextEditorFragment = (RichEditorFragment) argumentValue;
                    richTextEditorFragment.getClass();
                    EditorBinding editorBinding = richTextEditorFragment.binding;
                    Intrinsics.checkNotNull(editorBinding);
                    // The script runs asynchronously, and its result reaches the case 0 callback
                    // through ScriptResultCallback, so the activity is not finished here.
                    editorBinding.webView.evaluateJavascript("javascript:mentionRichEditor.isNonTechnicianMentioned()", new ScriptResultCallback(activityCallback));
                    return unit;
                }
                String string = richTextEditorActivity2.getString(R.string.desc_is_mandatory);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // Formats the mandatory message with the toolbar title as its single argument; 0
                // is Toast.LENGTH_SHORT.
                Toast.makeText(richTextEditorActivity2, String.format(string, Arrays.copyOf(new Object[]{richTextEditorActivity2.toolBarTitle}, 1)), 0).show();
                return unit;
            case 2:
                // Case 2 filters languages as the user types, matching the query anywhere in the
                // name and ignoring case.
                String query = (String) obj;
                Intrinsics.checkNotNullParameter(query, "query");
                LanguageChangeActivity languageChangeActivity = (LanguageChangeActivity) targetValue;
                SelectableAssetAdapter changeLanguageAdapter = languageChangeActivity.getChangeLanguageAdapter();
                final LanguageChangeViewModel viewModel = languageChangeActivity.getViewModel();
                // Replaces the view model's list before filtering. Matches are collected in a
                // separate list and added back, so the adapter and the empty-state check see only
                // the matches.
                viewModel.languages = new ArrayList<>();
                ArrayList languages = viewModel.getLanguages();
                final ArrayList arrayList = new ArrayList();
                for (Object item : languages) {
                    String name = ((SDPItemWithInternalName) item).getName();
                    // An item with a null name never matches. For example, the query "en" matches
                    // both "English" and "French".
                    if (name != null ? StringsKt.contains(name, query, true) : false) {
                        arrayList.add(item);
                    }
                }
                viewModel.languages.addAll(arrayList);
                changeLanguageAdapter.submitList(viewModel.languages);
                // Shows the empty state when nothing matched and hides it otherwise.
                if (languageChangeActivity.getViewModel().languages.isEmpty()) {
                    languageChangeActivity.showEmptyState(true);
                } else {
                    languageChangeActivity.showEmptyState(false);
                }
                ((SDPSearchView) argumentValue).setLoading(false);
                return unit;
            case 3:
                // Case 3 adapts a suspend call: the continuation arrives as the invoke argument,
                // and the call's result, which may be the coroutine suspension marker, is returned
                // as it is rather than as Unit.
                Continuation continuation = (Continuation) obj;
                UserDao_Impl userDao_Impl = (UserDao_Impl) targetValue;
                userDao_Impl.getClass();
                return UserDao.DefaultImpls.updateUserAndUpdateIsCurrent(userDao_Impl, (AppticsUserInfo) argumentValue, continuation);
            case 4:
                LoanedAsset loanedAsset = (LoanedAsset) obj;
                Intrinsics.checkNotNullParameter(loanedAsset, "it");
                // Opens asset details when the adapter is editable or the loan screen is not a
                // return request; otherwise the click does nothing.
                if (((LoanedAssetAdapter) targetValue).editable || !((SytaBexDetailActivity) argumentValue).getViewModel().isReturnAssetRequest) {
                    SytaBexDetailActivity sytaBexDetailActivity = (SytaBexDetailActivity) argumentValue;
                    sytaBexDetailActivity.getClass();
                    AssetModel asset = loanedAsset.getAsset();
                    Intent intent2 = new Intent(sytaBexDetailActivity, (Class<?>) AssetDetailsActivity.class);
                    intent2.putExtra("asset_id", asset.getId());
                    intent2.putExtra("asset_name", asset.getName());
                    // The product type comes from the asset first, then from its product's product
                    // type, then from the product's getAllProductType; any of these steps may
                    // leave it null.
                    ProductTypeNetworkModel productType = asset.getProductType();
                    if (productType == null) {
                        ProductNetworkModel product = asset.getProduct();
                        productType = product != null ? product.getProductType() : null;
                        if (productType == null) {
                            ProductNetworkModel product2 = asset.getProduct();
                            productType = product2 != null ? product2.getAllProductType() : null;
                        }
                    }
                    // The api_name extra prefers the type's API name and falls back to its display
                    // name; with no type found, it is null.
                    if (productType == null || (stringExtra = productType.getApiName()) == null) {
                        stringExtra = productType != null ? productType.getName() : null;
                    }
                    intent2.putExtra("api_name", stringExtra);
                    // Both plural-name extras are null when no product type was found.
                    intent2.putExtra("api_plural_name", productType != null ? productType.getApiPluralName() : null);
                    intent2.putExtra("api_plural_display_name", productType != null ? productType.getDisplayPluralName() : null);
                    sytaBexDetailActivity.startActivity(intent2);
                    return unit;
                }
                return unit;
            case 5:
                ((Boolean) obj).getClass();
                // The loan was extended: the sheet closes.
                ((SytaBexFragment) targetValue).dismiss();
                // Case 5 then shows a confirmation snackbar on the detail activity, clears its
                // list and fetches the loan details again.
                final SytaBexDetailActivity sytaBexDetailActivity2 = (SytaBexDetailActivity) argumentValue;
                UiHelper uiHelper = sytaBexDetailActivity2.getUiUtils();
                TabbedBinding tabbedBinding = sytaBexDetailActivity2.binding;
                // A binding that has not been set yet is reported as an uninitialized lateinit
                // property named binding, and the throw null after it is never reached.
                if (tabbedBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String string2 = sytaBexDetailActivity2.getString(2131886781);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                // Anchors the snackbar on the detail activity's root layout.
                UiHelper.showSnackbar(uiHelper, tabbedBinding.rootLayout, string2, null, null, 60);
                sytaBexDetailActivity2.resetList();
                sytaBexDetailActivity2.getViewModel().fetchLoanDetails();
                return unit;
            case 6:
                // Case 6 searches product types.
                String searchQuery = (String) obj;
                Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
                boolean isBlank = StringsKt.isBlank(searchQuery);
                final ProductTypesFragment productTypesFragment = (ProductTypesFragment) targetValue;
                // A blank query reloads the full list through refreshList(true) and skips
                // filtering.
                if (isBlank) {
                    productTypesFragment.refreshList(true);
                    return unit;
                }
                ((SDPSearchView) argumentValue).setLoading(false);
                final ProductTypesViewModel viewModel2 = productTypesFragment.getViewModel();
                // The query is trimmed before filtering, so " laptop " becomes "laptop".
                final String trimmedQuery = StringsKt.trim(searchQuery).toString();
                // The adapter's set of expanded ids is handed to the filter job along with the
                // query.
                LinkedHashSet expandedIds = (LinkedHashSet) productTypesFragment.getAdapter().expandedIds;
                Intrinsics.checkNotNullParameter(expandedIds, "expandedIds");
                // Filtering runs in a coroutine in the view model's scope, so it is cancelled when
                // the view model is cleared. The search view's loading indicator is already off
                // before the job starts.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FilterProductTypesLambda(trimmedQuery, viewModel2, expandedIds, null));
                return unit;
            default:
                // The default case handles domain search. A blank query shows the whole domain
                // list; otherwise it keeps entries containing the query, ignoring case, so "corp"
                // keeps "MyCorp.com".
                String query2 = (String) obj;
                Intrinsics.checkNotNullParameter(query2, "query");
                boolean isBlank2 = StringsKt.isBlank(query2);
                DomainBottomSheetFragment domainBottomSheetFragment = (DomainBottomSheetFragment) targetValue;
                ArrayList filteredItems;
                if (isBlank2) {
                    // The model's own list is submitted directly, not a copy of it.
                    filteredItems = domainBottomSheetFragment.getModel().domainList;
                } else {
                    ArrayList allItems = domainBottomSheetFragment.getModel().domainList;
                    filteredItems = new ArrayList();
                    for (Object item : allItems) {
                        if (StringsKt.contains((String) item, query2, true)) {
                            filteredItems.add(item);
                        }
                    }
                }
                // Submits the result first and then clears the search view's loading indicator.
                domainBottomSheetFragment.submitItems(filteredItems);
                ((SDPSearchView) argumentValue).setLoading(false);
                return unit;
        }
    }
}
