/*
 * Runs the screen for adding a batch of scanned assets: it takes scanned barcodes from its intent
 * or from the scanner, lets the user choose a product type, a product and a site through picker
 * dialogs, and submits them together through AddAssetViewModel. Selections live in the view model;
 * updateItems and onSearchCleared change them, and updateFieldLayout redraws each field by reading
 * them back. Servers reporting build 7700 or later take the product type from
 * ProductTypesViewModel instead of the view model's productType field, so most product-type paths
 * branch on that number. onCreate must build the binding before any other method touches the
 * views, because each binding access throws while it is unset. After a submission, showAddResult
 * hands successes and failures to a summary screen, broadcasts the added assets and closes this
 * screen.
 */
package com.calvodex.sdp.assets.addassets;

import app.assets.ui2.ActivityFlowCollectorKt;
import app.assets.ui2.AddAssetClickListener;
import app.assets.ui2.AddAssetResultHandler;
import app.assets.ui2.CustomAssetListTaskKt;
import app.assets.ui2.AddProductTaskKt;
import app.assets.ui2.EntityListTypeToken;
import app.assets.ui2.EntityTypeToken;
import app.assets.ui2.ScannedBarcodesActions;
import app.assets.ui2.MandateCheckTaskKt;
import app.assets.ui2.ScannedAssetAdapter;
import app.assets.ui2.AddAssetProvider;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import app.asset.AssetModelParser;
import app.asset.AssetRepository;

import app.assets.form.FormFieldViewFactory;

import app.inject.FragmentAttachListener;
import app.inject.LiveDataObserver;
import app.inject.OnBackPressedHandler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.json.JsonObjectBuilder;

import app.chain.ClickListenerHelper;

import kotlin.collections.CollectionsKt;

import androidx.core.os.BundleCompat;

import androidx.activity.result.contract.ActivityResultContracts;

import app.core.EditableItemStore;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.assets.ui2.ActivityAddAssetBinding;

import app.feedback.AppticsHelper;

import app.forms.AssetCheckedChangeListener;
import app.forms.FormFieldBinder;
import app.forms.SearchCallbacks;
import app.forms.UiHelper;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.calvodex.sdp.assets.AssetModel;
import com.calvodex.sdp.assets.AssetScannerActivity;
import com.calvodex.sdp.assets.FailedAssetModel;
import com.calvodex.sdp.assets.PostPutAssetResponse;
import com.calvodex.sdp.assets.ScannedAssetUIModel;
import com.calvodex.sdp.assets.producttype.ProductTypesViewModel;
import com.calvodex.sdp.base.SDPTextInputEditText;
import com.calvodex.sdp.base.model.FieldProperties;
import com.calvodex.sdp.base.model.SDPBaseItem;
import com.calvodex.sdp.base.model.SDPItemWithInternalName;
import com.calvodex.sdp.base.model.SDPResponseStatus;

import app.sdp.common.ProductUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.activity.result.ActivityResultLauncher;

import app.assets.ui2.ItemPickerFactory;

import app.assets.picker.ProductFormFragment;
import app.assets.picker.ProductFormListener;

import app.producttype.ProductTypeUIModel;

import kotlinx.coroutines.CoroutineScope;

import androidx.appcompat.app.ActionBar;
import app.support.KeyboardUtils;
import app.assets.ui2.ScannedAssetUtils;

import kotlin.text.StringsKt;

import kotlin.Pair;

import app.assets.ui.InjectableActivity;


import androidx.viewbinding.ViewBinding;

import androidx.lifecycle.ViewModelLazy;

import androidx.viewbinding.ViewBindings;

public final class AddAssetActivity extends InjectableActivity implements ScannedBarcodesActions, EditableItemStore, ProductFormListener, SearchCallbacks
{
    public static final int INITIAL_STATE;
    /**
     * Binds the three picker text fields in updateFieldLayout. It must be set before onCreate
     * reaches its updateFieldLayout calls, because binding a matched field throws while this is
     * null.
     */
    public FormFieldViewFactory assetFormUtil;
    /**
     * Adapter for the scanned-asset list. It is set from outside this class and read only through
     * getScannedAssetsAdapter, which throws while it is null.
     */
    public ScannedAssetAdapter scannedAssetsAdapter;
    /**
     * showAddResult only checks that this has been set, and throws if not; the event itself is
     * recorded through a static call.
     */
    public AppticsHelper appticsHandler;
    /**
     * Holds the views looked up in onCreate. It is null until then, and every method that reads it
     * throws UninitializedPropertyAccessException in that state.
     */
    public ActivityAddAssetBinding binding;
    /**
     * Resolves AddAssetViewModel on the first getViewModel call. The three providers fill the
     * ViewModelLazy constructor's store, factory and extras slots in that order, which is why
     * provider 0 is passed second, as the factory.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * Same arrangement for ProductTypesViewModel, which is the source of the selected product type
     * on servers at build 7700 or later.
     */
    public final ViewModelLazy productTypesViewModelLazy;
    /**
     * Starts the scanner for a result; the callback registered in the constructor handles what the
     * scanner returns.
     */
    public final ActivityResultLauncher scannerLauncher;

    /**
     * Builds both lazy view-model holders and registers the scanner result callback. Registration
     * has to happen during construction, because the activity result API rejects registrations
     * made after the activity has started.
     */
    public AddAssetActivity() {
        super(1);
        AddAssetProvider factoryProducer = new AddAssetProvider(this, 0);
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AddAssetViewModel.class), new AddAssetProvider(this, 1), factoryProducer, new AddAssetProvider(this, 2));
        AddAssetProvider productTypesFactoryProducer = new AddAssetProvider(this, 3);
        productTypesViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ProductTypesViewModel.class), new AddAssetProvider(this, 4), productTypesFactoryProducer, new AddAssetProvider(this, 5));
        scannerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ClickListenerHelper(this, 21));
    }

    /**
     * Turns a response payload into asset models. An array is converted by Gson into a list of
     * elements, and each element is parsed; a single object is parsed as one asset; anything else,
     * null included, gives an empty list. Elements whose parse returns null are dropped, so an
     * array of three with one failure gives a list of two.
     */
    public static ArrayList parseAssets(JsonElement result)
    {
        ArrayList assets = new ArrayList<>();
        if (result instanceof JsonArray) 
        {
            // A type token supplies the generic target type, which Gson cannot recover from an
            // erased class at runtime.
            Type type = new EntityListTypeToken().getType();
            Object list = new Gson().fromJson(result, type);
            Intrinsics.checkNotNullExpressionValue(list, "fromJson(...)");
            for (JsonElement element : (Iterable<JsonElement>) list) 
            {
                AssetModel model = AssetModelParser.parseAssetModel(element);
                if (model != null) 
                {
                    assets.add(model);
                }
            }
        }
        else if (result instanceof JsonObject) 
        {
            Type type = new EntityTypeToken().getType();
            // A JSON object becomes a single element, and it is parsed only when the conversion
            // gives a non-null result.
            JsonElement element = (JsonElement) new Gson().fromJson(result, type);
            if (element != null) 
            {
                AssetModel model = AssetModelParser.parseAssetModel(element);
                if (model != null) 
                {
                    assets.add(model);
                }
            }
        }
        return assets;
    }

    @Override
    public final void onSearchCleared(String fieldKey) {
        Intrinsics.checkNotNullParameter(fieldKey, "fieldKey");
        switch (fieldKey.hashCode()) {
            case -309474065:
                if (fieldKey.equals("product")) {
                    getViewModel().product = null;
                }
                break;
            case 1014577290:
                if (fieldKey.equals("product_type")) {
                    getViewModel().productType = null;
                }
                break;
            case 3530567:
                if (fieldKey.equals("site")) {
                    getViewModel().site = null;
                }
                break;
        }
        updateFieldLayout(fieldKey);
    }

    /**
     * Splits the server's reply to a submission into successes, taken from getAssets, and
     * failures, taken from getResponseStatus. It then opens the summary screen with both lists,
     * broadcasts the successes and closes this screen. It proceeds only when appticsHandler has
     * been set, and throws otherwise.
     */
    public final void showAddResult(PostPutAssetResponse response) {
        if (appticsHandler != null) {
            // Records an Assets/AddAssets event before the reply is read, so the event is logged
            // whatever the reply holds.
            AppticsHelper.trackEvent("Assets", "AddAssets");
            ArrayList successList = new ArrayList<ScannedAssetUIModel>();
            ArrayList errorList = new ArrayList<FailedAssetModel>();
            Iterable responseStatus = response.getResponseStatus();
            // A null status list or asset list just leaves the matching summary list empty.
            if (responseStatus != null) {
                Iterator it = responseStatus.iterator();
                while (it.hasNext()) {
                    SDPResponseStatus status = (SDPResponseStatus) it.next();
                    // Only the first message of each status is read, and a status with no messages
                    // adds no failure entry.
                    if (status.getMessages() != null && status.getMessages().size() > 0) {
                        SDPResponseStatus.Message message = (SDPResponseStatus.Message) status.getMessages().get(0);
                        String messageText = message.getMessage();
                        String errorType = "";
                        if (messageText != null) {
                            // errorType takes the text after the first colon, trimmed. With
                            // "Duplicate barcode: A100" the colon is at index 17, so errorType is
                            // "A100". With no colon, indexOf gives -1, the substring starts at 0,
                            // and errorType is the whole message trimmed.
                            String substring = messageText.substring(StringsKt.indexOf(messageText, ":", 0, false) + 1);
                            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                            errorType = StringsKt.trim((CharSequence) substring).toString();
                            if (errorType == null) {
                                errorType = "";
                            }
                        }
                        String field = message.getField();
                        String fieldValue;
                        // The condition holds for every field except "barcode", including name and
                        // a null field. So fieldValue is errorType for those, and null only for a
                        // barcode message.
                        if (Intrinsics.areEqual(field, "name") || !Intrinsics.areEqual(field, "barcode")) {
                            fieldValue = errorType;
                        } else {
                            fieldValue = null;
                        }
                        // Keep only the part of the message before the first colon
                        if (messageText != null && StringsKt.contains(messageText, ":", false)) {
                            String substring2 = messageText.substring(0, StringsKt.indexOf(messageText, ":", 0, false));
                            Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
                            messageText = substring2;
                        }
                        // A message with no text falls back to a string resource, so the failure
                        // row still has a label.
                        if (messageText == null) {
                            messageText = getString(2131887227);
                            Intrinsics.checkNotNullExpressionValue(messageText, "getString(...)");
                        }
                        // The failure entry keeps errorType, the message cut before its colon,
                        // fieldValue and the raw field name.
                        errorList.add(new FailedAssetModel(null, errorType, messageText, fieldValue, message.getField(), null, 33, null));
                    }
                }
            }
            Iterable assets = response.getAssets();
            if (assets != null) {
                Iterator it4 = assets.iterator();
                while (it4.hasNext()) {
                    AssetModel model = (AssetModel) it4.next();
                    String id = model.getId();
                    String name = model.getName();
                    String barCode = model.getBarcode();
                    // Each returned asset becomes a success row built from its barcode, name and
                    // id.
                    successList.add(new ScannedAssetUIModel(barCode, null, name, id));
                }
            }
            // The summary screen receives both lists, under the added_assets and failed_assets
            // keys.
            Intent intent = new Intent(this, AddAssetSummaryActivity.class);
            intent.putExtra("added_assets", successList);
            intent.putExtra("failed_assets", errorList);
            startActivity(intent);
            // The local broadcast carries only the successes, under the same added_assets key, to
            // receivers in this app process that listen for asset_added.
            Intent addIntent = new Intent("asset_added");
            addIntent.putExtra("added_assets", successList);
            LocalBroadcastManager.getInstance(this).sendBroadcast(addIntent);
            // Finishing right after startActivity removes this form from the back stack, so
            // backing out of the summary does not return to it.
            finish();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appticsHandler");
        throw null;
    }

    /**
     * Shows the picker dialog for a field. A search filter is passed only for the product field on
     * servers below build 7700; every other case passes null, and the picker uses its default
     * listing.
     */
    public final void openSelectionDialog(String key, FieldProperties properties) {
        String searchCriteria = null;
        if (key.equals("product") && getSharedPreference().getServerBuildNumber() < 7700) {
            Gson parser = new Gson();
            // Builds list_info with start_index 1 and row_count 50, plus a search_criteria saying
            // product_type "is" the selected type's id. The result is serialized to a JSON string
            // for the picker.
            JsonObjectBuilder builder = new JsonObjectBuilder();
            JsonObjectBuilder infoBuilder = new JsonObjectBuilder();
            infoBuilder.put("start_index", 1);
            infoBuilder.put("row_count", 50);
            JsonObjectBuilder criteriaBuilder = new JsonObjectBuilder();
            criteriaBuilder.put("condition", "is");
            criteriaBuilder.put("field", "product_type");
            SDPItemWithInternalName type = getViewModel().productType;
            // When no product type has been chosen, the value passed for the criterion is null.
            criteriaBuilder.put("value", type != null ? type.getId() : null);
            infoBuilder.put("search_criteria", criteriaBuilder.build());
            builder.put("list_info", infoBuilder.build());
            searchCriteria = parser.toJson(builder.build());
        }
        // The dialog is shown through the support fragment manager without a tag.
        ItemPickerFactory.create(key, properties, searchCriteria, 8).show(getSupportFragmentManager(), null);
    }

    public final void launchScanner() {
        Intent scannerIntent = new Intent(this, AssetScannerActivity.class);
        scannerIntent.putExtra("scan_view_mode", "add_asset");
        // The view model's own list goes into the intent, so the scanner starts from the codes
        // already collected. Its reply comes back through the callback registered in the
        // constructor, not through onActivityResult.
        ArrayList<ScannedAssetUIModel> addedList = getViewModel().scannedAssets;
        scannerIntent.putExtra("scanned_codes", addedList);
        scannerIntent.putExtra("from_add_asset", true);
        scannerLauncher.launch(scannerIntent);
    }

    /**
     * Marks one required field as missing: it sets the field's error text, scrolls the page toward
     * the field and highlights it. Only product, site and product_type are handled; any other key
     * does nothing, and a null binding throws.
     */
    public final void showFieldError(String key) {
        NestedScrollView root;
        TextInputLayout layout;
        String str;
        ActivityAddAssetBinding binding = this.binding;
        if (binding != null) {
            int hashCode = key.hashCode();
            NestedScrollView nestedScrollView = (NestedScrollView) binding.scrollView;
            if (hashCode == -309474065) {
                root = nestedScrollView;
                if (key.equals("product")) {
                    str = getString(2131887379);
                    layout = (TextInputLayout) binding.productLayout;
                    layout.setError(str);
                    root.fling(0);
                    int targetY = (int) layout.getY();
                    // smoothScrollBy takes deltas, so the target is turned into offsets from the
                    // current position. With scrollY at 400 and the layout at y 150, dy is -250
                    // and the page scrolls up; the x delta returns horizontal scroll to 0.
                    root.smoothScrollBy(0 - root.getScrollX(), targetY - root.getScrollY());
                    KeyboardUtils.highlight(layout, this);
                    return;
                }
            }
            if (hashCode == 3530567) {
                root = nestedScrollView;
                if (key.equals("site")) {
                    str = getString(2131887380);
                    layout = (TextInputLayout) binding.siteLayout;
                    layout.setError(str);
                    root.fling(0);
                    int targetY = (int) layout.getY();
                    root.smoothScrollBy(0 - root.getScrollX(), targetY - root.getScrollY());
                    KeyboardUtils.highlight(layout, this);
                    return;
                }
            } else if (hashCode == 1014577290) {
                root = nestedScrollView;
                if (key.equals("product_type")) {
                    str = getString(2131887378);
                    layout = (TextInputLayout) binding.productTypeLayout;
                    layout.setError(str);
                    root.fling(0);
                    int targetY = (int) layout.getY();
                    root.smoothScrollBy(0 - root.getScrollX(), targetY - root.getScrollY());
                    KeyboardUtils.highlight(layout, this);
                    return;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final ArrayList fetchList(String fieldKey) {
        Intrinsics.checkNotNullParameter(fieldKey, "fieldKey");
        SDPBaseItem baseItem = null;
        switch (fieldKey.hashCode()) {
            case -309474065:
                if (fieldKey.equals("product")) {
                    baseItem = getViewModel().product;
                }
                break;
            case 1014577290:
                if (fieldKey.equals("product_type")) {
                    baseItem = getViewModel().productType;
                }
                break;
            case 3530567:
                if (fieldKey.equals("site")) {
                    baseItem = getViewModel().site;
                }
                break;
        }
        if (baseItem != null) {
            return CollectionsKt.arrayListOf(new SDPBaseItem[]{baseItem});
        }
        return new ArrayList();
    }

    /**
     * Rebuilds the view model's scanned list from the scanned_codes extra of the given intent. The
     * list is replaced before reading, so a null intent, a missing extra or an extra of another
     * type leaves it empty. Entries that are not ScannedAssetUIModel are skipped, and each
     * remaining one goes through ScannedAssetUtils.addScannedAsset rather than a plain add.
     */
    public final void loadScannedAssets(Intent intent, boolean refreshAdapter) {
        getViewModel();
        getViewModel().scannedAssets = new ArrayList<ScannedAssetUIModel>();
        Object listItems = null;
        // From API 33 the typed BundleCompat lookup is used; earlier versions read the untyped
        // extra and discard anything that is not an ArrayList. Both paths end with either an
        // ArrayList or null.
        if (Build.VERSION.SDK_INT >= 33) {
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    listItems = BundleCompat.getSerializable(bundle, "scanned_codes", ArrayList.class);
                }
            }
        } else {
            listItems = intent != null ? intent.getSerializableExtra("scanned_codes") : null;
            if (!(listItems instanceof ArrayList)) {
                listItems = null;
            }
        }
        ArrayList parcelableItems = (ArrayList)listItems;
        if (parcelableItems != null) {
            Iterator it = parcelableItems.iterator();
            while (it.hasNext()) {
                Object listObject = it.next();
                if (!(listObject instanceof ScannedAssetUIModel)) {
                    continue;
                }
                ScannedAssetUtils.addScannedAsset(getViewModel(), (ScannedAssetUIModel)listObject);
            }
        }
        // onCreate passes false, because it attaches and fills the adapter later in the same
        // method. A caller that wants the change shown right away passes true.
        if (refreshAdapter) {
            // Submitting null first empties the adapter, so the new list replaces an empty one
            // instead of the previous contents.
            getScannedAssetsAdapter().submitList(null);
            getScannedAssetsAdapter().submitList(getViewModel().scannedAssets);
        }
    }

    @Override
    public final boolean isSearchActive(String fieldKey) {
        Intrinsics.checkNotNullParameter(fieldKey, "fieldKey");
        if (Intrinsics.areEqual(fieldKey, "state")) {
            return false;
        }
        if (fieldKey.equals("site") && getSharedPreference().getServerBuildNumber() < 7700) {
            return false;
        }
        if (fieldKey.equals("product")) {
            return false;
        }
        if (fieldKey.equals("product_type")) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean isSearchSelected(String key) {
        return false;
    }

    @Override
    public final ViewBinding getViewBinding() {
        ActivityAddAssetBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onSearchChanged(String key) {
    }

    @Override
    public final void updateItems(ArrayList list, String fieldKey) {
        Intrinsics.checkNotNullParameter(fieldKey, "fieldKey");
        if (!list.isEmpty() && ((SDPItemWithInternalName) list.get(0)).isNotEmpty()) {
            switch (fieldKey.hashCode()) {
                case -309474065:
                    if (fieldKey.equals("product")) {
                        Object selectedProduct = list.get(0);
                        Intrinsics.checkNotNullExpressionValue(selectedProduct, "get(...)");
                        if (!((SDPItemWithInternalName) selectedProduct).equals(getViewModel().product)) {
                            getViewModel().product = (SDPBaseItem) list.get(0);
                            updateFieldLayout("product");
                            ActivityAddAssetBinding binding = this.binding;
                            if (binding != null) {
                                ((TextInputLayout) binding.productTypeLayout).setError(null);
                                ActivityAddAssetBinding binding2 = this.binding;
                                if (binding2 != null) {
                                    ((TextInputLayout) binding2.productLayout).setError(null);
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                    return;
                case 1014577290:
                    if (fieldKey.equals("product_type")) {
                        Object selectedItem = list.get(0);
                        Intrinsics.checkNotNullExpressionValue(selectedItem, "get(...)");
                        SDPItemWithInternalName selectedProductType = (SDPItemWithInternalName) selectedItem;
                        if (!selectedProductType.equals(getViewModel().productType)) {
                            getViewModel().productType = (SDPItemWithInternalName) list.get(0);
                            // A new type resets the product, because the product list depends on
                            // the type: below build 7700, openSelectionDialog filters products by
                            // type id. Both fields are redrawn, so the product field shows empty.
                            getViewModel().product = null;
                            updateFieldLayout("product_type");
                            updateFieldLayout("product");
                            ActivityAddAssetBinding binding3 = this.binding;
                            if (binding3 != null) {
                                ((TextInputLayout) binding3.productLayout).setError(null);
                                ActivityAddAssetBinding binding4 = this.binding;
                                if (binding4 != null) {
                                    ((TextInputLayout) binding4.productTypeLayout).setError(null);
                                    AddAssetViewModel viewModel = getViewModel();
                                    String type = selectedProductType.getInternalName();
                                    boolean looksLikeDevice = false;
                                    // isWorkstation becomes true when the internal name is
                                    // workstation or server, ignoring case. So "SERVER" counts,
                                    // "Workstation PC" does not, and a null internal name gives
                                    // false.
                                    if (type != null && (StringsKt.equals(type, "workstation", true) || StringsKt.equals(selectedProductType.getInternalName(), "server", true))) {
                                        looksLikeDevice = true;
                                    }
                                    viewModel.isWorkstation = looksLikeDevice;
                                    ActivityAddAssetBinding binding5 = this.binding;
                                    if (binding5 != null) {
                                        ((SwitchMaterial) binding5.assetSwitch).setVisibility(getViewModel().isWorkstation ? View.VISIBLE : View.GONE);
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                    return;
                case 3530567:
                    if (fieldKey.equals("site")) {
                        Object selectedSite = list.get(0);
                        Intrinsics.checkNotNullExpressionValue(selectedSite, "get(...)");
                        if (!((SDPItemWithInternalName) selectedSite).equals(getViewModel().site)) {
                            // The site is stored as SDPBaseItem even though it was checked as
                            // SDPItemWithInternalName above.
                            getViewModel().site = (SDPBaseItem) list.get(0);
                            updateFieldLayout("site");
                            ActivityAddAssetBinding binding6 = this.binding;
                            if (binding6 != null) {
                                ((TextInputLayout) binding6.siteLayout).setError(null);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate, because fragments restored from saved state are
        // attached during that call and the listener must already be in place to see them.
        getSupportFragmentManager().addFragmentOnAttachListener(new FragmentAttachListener(this, 4));

        super.onCreate(savedInstanceState);
        // Back presses go to this handler; onOptionsItemSelected also routes the home button
        // through it.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedHandler(this, 4));
        // Inflated without a parent; the root becomes the content view only after every required
        // view has been found.
        View rootView = getLayoutInflater().inflate(2131492893, null, false);
        // Id reported when a required view is missing from the layout
        int missingId = 2131296337;
        // Each lookup sets missingId before it runs, so when a lookup returns null the exception
        // below names that exact view. Some views are only checked for presence and are not kept
        // in the binding.
        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, 2131296337);
        if (scrollView != null) {
            missingId = 2131296557;
            SDPTextInputEditText firstInput = (SDPTextInputEditText) ViewBindings.findChildViewById(rootView, 2131296557);
            if (firstInput != null) {
                missingId = 2131296558;
                if ((TextInputLayout) ViewBindings.findChildViewById(rootView, 2131296558) != null) {
                    missingId = 2131296930;
                    AppCompatImageView scanIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131296930);
                    if (scanIcon != null) {
                        missingId = 2131297104;
                        SDPTextInputEditText secondInput = (SDPTextInputEditText) ViewBindings.findChildViewById(rootView, 2131297104);
                        if (secondInput != null) {
                            missingId = 2131297105;
                            if ((TextInputLayout) ViewBindings.findChildViewById(rootView, 2131297105) != null) {
                                missingId = 2131297286;
                                ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131297286);
                                if (contentLayout != null) {
                                    missingId = 2131297329;
                                    TextInputLayout productLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, 2131297329);
                                    if (productLayout != null) {
                                        missingId = 2131297330;
                                        TextInputLayout productTypeLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, 2131297330);
                                        if (productTypeLayout != null) {
                                            missingId = 2131297370;
                                            if ((LinearLayout) ViewBindings.findChildViewById(rootView, 2131297370) != null) {
                                                missingId = 2131297408;
                                                RecyclerView scannedAssetsList = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131297408);
                                                if (scannedAssetsList != null) {
                                                    missingId = 2131297409;
                                                    if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131297409) != null) {
                                                        missingId = 2131297410;
                                                        if ((LinearLayout) ViewBindings.findChildViewById(rootView, 2131297410) != null) {
                                                            missingId = 2131297450;
                                                            SwitchMaterial assetSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView,
                                                                    2131297450);
                                                            if (assetSwitch != null) {
                                                                missingId = 2131297478;
                                                                TextInputLayout siteLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView,
                                                                        2131297478);
                                                                if (siteLayout != null) {
                                                                    missingId = 2131297619;
                                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView,
                                                                            2131297619);
                                                                    if (toolbar != null) {
                                                                        // The root is cast to CoordinatorLayout, so the
                                                                        // layout's top-level view must be one.
                                                                        CoordinatorLayout root = (CoordinatorLayout) rootView;
                                                                        ActivityAddAssetBinding binding = new ActivityAddAssetBinding(0);
                                                                        binding.root = root;
                                                                        binding.scrollView = scrollView;
                                                                        binding.firstInput = firstInput;
                                                                        binding.scanIcon = scanIcon;
                                                                        binding.secondInput = secondInput;
                                                                        binding.contentLayout = contentLayout;
                                                                        binding.productLayout = productLayout;
                                                                        binding.productTypeLayout = productTypeLayout;
                                                                        binding.scannedAssetsList = scannedAssetsList;
                                                                        binding.assetSwitch = assetSwitch;
                                                                        binding.siteLayout = siteLayout;
                                                                        binding.toolbar = toolbar;
                                                                        // binding is assigned before setContentView and
                                                                        // before any helper that reads it, since those
                                                                        // helpers throw while it is null.
                                                                        this.binding = binding;
                                                                        setContentView(root);
                                                                        // The list is reloaded from the intent only when it
                                                                        // is empty. A view model kept across recreation
                                                                        // therefore keeps its list instead of being reset to
                                                                        // the intent's contents.
                                                                        if (getViewModel().scannedAssets.isEmpty()) {
                                                                            loadScannedAssets(getIntent(), false);
                                                                        }
                                                                        ActivityAddAssetBinding activityBinding = this.binding;
                                                                        if (activityBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        // Installs the toolbar as the action bar with an up
                                                                        // arrow and the screen title; onOptionsItemSelected
                                                                        // handles the up arrow.
                                                                        setSupportActionBar((Toolbar) activityBinding.toolbar);
                                                                        ActionBar actionBar = getSupportActionBar();
                                                                        if (actionBar != null) {
                                                                            actionBar.setDisplayHomeAsUpEnabled(true);
                                                                            actionBar.setHomeAsUpIndicator(getDrawable(2131230939));
                                                                            actionBar.setTitle(getString(2131886123));
                                                                        }
                                                                        ActivityAddAssetBinding localBinding = this.binding;
                                                                        if (localBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        ScannedAssetAdapter adapter = getScannedAssetsAdapter();
                                                                        ((RecyclerView) localBinding.scannedAssetsList).setAdapter(adapter);
                                                                        // The adapter gets a copy, so it never holds the
                                                                        // same list object that the view model goes on
                                                                        // changing.
                                                                        ArrayList scannedAssets = new ArrayList<>();
                                                                        scannedAssets.addAll(getViewModel().scannedAssets);
                                                                        getScannedAssetsAdapter().submitList(scannedAssets);
                                                                        ActivityAddAssetBinding localBinding2 = this.binding;
                                                                        if (localBinding2 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        // One listener goes on the scan icon and one on the
                                                                        // edit text of each of the three picker fields. A
                                                                        // picker listener is skipped when its layout has no
                                                                        // edit text.
                                                                        AddAssetClickListener scanClickListener = new AddAssetClickListener(this, 0);
                                                                        ((AppCompatImageView) localBinding2.scanIcon)
                                                                                .setOnClickListener(scanClickListener);
                                                                        View productTypeEditText = ((TextInputLayout) localBinding2.productTypeLayout)
                                                                                .getEditText();
                                                                        if (productTypeEditText != null) {
                                                                            productTypeEditText.setOnClickListener(new AddAssetClickListener(this, 1));
                                                                        }
                                                                        View productEditText = ((TextInputLayout) localBinding2.productLayout)
                                                                                .getEditText();
                                                                        if (productEditText != null) {
                                                                            productEditText.setOnClickListener(new AddAssetClickListener(this, 2));
                                                                        }
                                                                        View siteEditText = ((TextInputLayout) localBinding2.siteLayout)
                                                                                .getEditText();
                                                                        if (siteEditText != null) {
                                                                            siteEditText.setOnClickListener(new AddAssetClickListener(this, 3));
                                                                        }
                                                                        ActivityAddAssetBinding switchBinding = this.binding;
                                                                        if (switchBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        // The switch starts from serviceTagSupported. The
                                                                        // listener is attached after setChecked, so setting
                                                                        // the initial state does not fire it.
                                                                        boolean checked = getViewModel().serviceTagSupported;
                                                                        SwitchMaterial switchView = (SwitchMaterial) switchBinding.assetSwitch;
                                                                        switchView.setChecked(checked);
                                                                        switchView.setOnCheckedChangeListener(new AssetCheckedChangeListener(this,
                                                                                1));
                                                                        // Collects the activity's flows in the lifecycle
                                                                        // scope, so the collection is cancelled when the
                                                                        // activity is destroyed.
                                                                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                                                                (flowScope, continuation) -> ActivityFlowCollectorKt.ActivityFlowCollector(this, continuation));
                                                                        // Product-type results and the view model's
                                                                        // defaultEvent are observed with this activity as
                                                                        // owner. Updates arrive only while it is at least
                                                                        // started, and observation stops when it is
                                                                        // destroyed.
                                                                        LiveData productTypes = getProductTypesViewModel().liveData;
                                                                        AddAssetResultHandler productTypesHandler = new AddAssetResultHandler(this, 0);
                                                                        productTypes.observe(this, new LiveDataObserver(1, productTypesHandler));
                                                                        AddAssetViewModel viewModel = getViewModel();
                                                                        AddAssetResultHandler resultHandler = new AddAssetResultHandler(this, 1);
                                                                        LiveDataObserver resultObserver = new LiveDataObserver(1, resultHandler);
                                                                        viewModel.defaultEvent.observe(this, resultObserver);
                                                                        ActivityAddAssetBinding fieldsBinding = this.binding;
                                                                        if (fieldsBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        AddAssetViewModel mandateViewModel = getViewModel();
                                                                        // The mandate check runs in the view model's scope,
                                                                        // so it is not cancelled when this activity is
                                                                        // recreated. It is launched again on each onCreate.
                                                                        BuildersKt.launch(ViewModelKt.getViewModelScope(mandateViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                                                                (mandateScope, continuation) -> MandateCheckTaskKt.MandateCheckTask(mandateViewModel, continuation));
                                                                        // Product and product type are marked as required.
                                                                        // Site is not, since submission checks it only when
                                                                        // isSiteMandatory is set.
                                                                        KeyboardUtils.setRequired((TextInputLayout) fieldsBinding.productLayout, true);
                                                                        KeyboardUtils.setRequired((TextInputLayout) fieldsBinding.productTypeLayout, true);
                                                                        // Draws all three fields from the current
                                                                        // selections, which may already be set after
                                                                        // recreation.
                                                                        updateFieldLayout("site");
                                                                        updateFieldLayout("product");
                                                                        updateFieldLayout("product_type");
                                                                        // On servers at build 7700 or later, product types
                                                                        // are fetched only when none have been loaded, so
                                                                        // recreation reuses what the view model already
                                                                        // holds.
                                                                        if (getSharedPreference().getServerBuildNumber() >= 7700 && getProductTypesViewModel().liveData.getValue() == null) {
                                                                            getProductTypesViewModel().loadProductTypes();
                                                                        }
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required view is missing; the message names the resource recorded in
        // missingId.
        String errorMessage = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(errorMessage);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu holds the item that onOptionsItemSelected treats as the submit action.
        getMenuInflater().inflate(2131623949, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        if (itemId == 2131297402) {
            ActivityAddAssetBinding localBinding = this.binding;
            if (localBinding != null) {
                AddAssetViewModel viewModel = getViewModel();
                Editable firstText = ((SDPTextInputEditText) localBinding.firstInput).getText();
                String secondValue = "";
                String firstValue;
                // A null Editable stores an empty string, so location and description are never
                // null after this step.
                if (firstText == null || (firstValue = firstText.toString()) == null) {
                    firstValue = "";
                }
                viewModel.location = firstValue;
                AddAssetViewModel viewModel2 = getViewModel();
                Editable secondText = ((SDPTextInputEditText) localBinding.secondInput).getText();
                if (secondText != null) {
                    String value = secondText.toString();
                    if (value != null) {
                        secondValue = value;
                    }
                }
                viewModel2.description = secondValue;
                // The scanned list decides the branch: an empty list shows the snackbar, otherwise
                // the selections are validated.
                if (!getViewModel().scannedAssets.isEmpty()) {
                    AddAssetViewModel addViewModel = getViewModel();
                    // The selected type is read once here and used both for the check and for the
                    // upload.
                    ProductTypeUIModel selectedType = getProductTypesViewModel().selectedProductType;
                    // When checkConnection returns false, the submission stops here with nothing
                    // else done.
                    if (addViewModel.checkConnection(addViewModel.getDefaultEvent(), null)) {
                        AssetRepository repository = addViewModel.assetRepository;
                        // Fields are checked in the order product type, product, site, and only
                        // the first missing one is flagged through setField. With both type and
                        // product empty, only product_type is reported. The type comes from the
                        // view model below build 7700 and from ProductTypesViewModel at 7700 or
                        // later, and site counts only when isSiteMandatory is set.
                        if (repository.sharedPreference.getServerBuildNumber() < 7700 && ProductUtils.isNullOrEmpty(addViewModel.productType)) {
                            addViewModel.setField("product_type", "fill_mandatory_fields");
                        } else if (repository.sharedPreference.getServerBuildNumber() >= 7700 && ProductUtils.isNullOrEmpty(selectedType)) {
                            addViewModel.setField("product_type", "fill_mandatory_fields");
                        } else if (ProductUtils.isNullOrEmpty(addViewModel.product)) {
                            addViewModel.setField("product", "fill_mandatory_fields");
                        } else if (addViewModel.isSiteMandatory && ProductUtils.isNullOrEmpty(addViewModel.site)) {
                            addViewModel.setField("site", "fill_mandatory_fields");
                        } else {
                            CoroutineScope scope = ViewModelKt.getViewModelScope(addViewModel);
                            // All checks passed: the batch upload runs in the view model's scope
                            // on getPrimaryEvent's context, with the selected type passed along.
                            BuildersKt.launch(scope, addViewModel.getPrimaryEvent(), CoroutineStart.DEFAULT, (taskScope, continuation) -> CustomAssetListTaskKt.CustomAssetListTask(addViewModel, selectedType, continuation));
                        }
                    }
                } else {
                    // With nothing scanned, no request is made and a snackbar is shown on the
                    // content layout.
                    UiHelper uiHelper = getUiUtils();
                    ActivityAddAssetBinding snackbarBinding = this.binding;
                    if (snackbarBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    UiHelper.showSnackbar(uiHelper, (ConstraintLayout) snackbarBinding.contentLayout, 2131887455);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else if (itemId == android.R.id.home) {
            // Up is routed through the back dispatcher, so it takes the same path as a hardware
            // back press.
            getOnBackPressedDispatcher().onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void deleteItem(String fieldKey, String name) {
        Intrinsics.checkNotNullParameter(fieldKey, "fieldKey");
        if (fieldKey.equals("product")) {
            ProductFormFragment productForm = new ProductFormFragment();
            Bundle reportActivity = new Bundle();
            // Under the product key goes the given name; under product_type goes the type's name,
            // or null when no type is chosen.
            reportActivity.putString("product", name);
            SDPItemWithInternalName productType = getViewModel().productType;
            reportActivity.putString("product_type", productType != null ? productType.getName() : null);
            productForm.setArguments(reportActivity);
            productForm.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Redraws one picker field from the current selection. It picks the layout and the text for
     * product, product_type or site, then hands both to assetFormUtil.bindTextField. A null
     * selection is bound as a null value; an unknown key leaves the layout null, and nothing is
     * bound.
     */
    public final void updateFieldLayout(String key) {
        Pair fieldData = null;
        switch (key.hashCode()) {
            case -309474065:
                if (key.equals("product")) {
                    ActivityAddAssetBinding binding = this.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    SDPBaseItem product = getViewModel().product;
                    String productName = product != null ? product.getName() : null;
                    TextInputLayout productLayout = (TextInputLayout) binding.productLayout;
                    fieldData = new Pair(productLayout, productName);
                }
                break;
            case 1014577290:
                if (key.equals("product_type")) {
                    // At build 7700 or later the text comes from ProductTypesViewModel's
                    // selection; below that, from the view model's productType name. For example,
                    // a display name of two spaces is blank, so the plain name is shown.
                    if (getSharedPreference().getServerBuildNumber() >= 7700) {
                        ProductTypeUIModel selectedType = getProductTypesViewModel().selectedProductType;
                        String displayName = selectedType != null ? selectedType.displayName : null;
                        String typeName;
                        // Prefer the display name and fall back to the plain name when it is blank
                        if (displayName != null && !StringsKt.isBlank(displayName)) {
                            ProductTypeUIModel currentType = getProductTypesViewModel().selectedProductType;
                            typeName = currentType != null ? currentType.displayName : null;
                        } else {
                            ProductTypeUIModel currentType = getProductTypesViewModel().selectedProductType;
                            typeName = currentType != null ? currentType.name : null;
                        }
                        ActivityAddAssetBinding binding = this.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextInputLayout productTypeLayout = (TextInputLayout) binding.productTypeLayout;
                        fieldData = new Pair(productTypeLayout, typeName);
                    } else {
                        ActivityAddAssetBinding binding = this.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        SDPItemWithInternalName productType = getViewModel().productType;
                        String typeName = productType != null ? productType.getName() : null;
                        TextInputLayout productTypeLayout = (TextInputLayout) binding.productTypeLayout;
                        fieldData = new Pair(productTypeLayout, typeName);
                    }
                }
                break;
            case 3530567:
                if (key.equals("site")) {
                    ActivityAddAssetBinding binding = this.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    SDPBaseItem site = getViewModel().site;
                    String siteName = site != null ? site.getName() : null;
                    TextInputLayout siteLayout = (TextInputLayout) binding.siteLayout;
                    fieldData = new Pair(siteLayout, siteName);
                }
                break;
        }

        // With no matching key there is no layout, so the check below skips binding.
        if (fieldData == null) {
            fieldData = new Pair(null, null);
        }
        TextInputLayout layout = (TextInputLayout)fieldData.getFirst();
        String value = (String)fieldData.getSecond();
        if (layout != null) {
            FormFieldBinder binder = this.assetFormUtil;
            if (binder != null) {
                binder.bindTextField(key, layout, value, false);
                return;
            }

            // A field was matched but assetFormUtil has not been set, which throws.
            Intrinsics.throwUninitializedPropertyAccessException("assetFormUtil");
            throw null;
        }
    }

    @Override
    public final void onSearchResult(int position, String key, String value) {
    }

    /**
     * Resolves the product-type view model through its lazy holder; the first call obtains it and
     * later calls return the same instance.
     */
    public final ProductTypesViewModel getProductTypesViewModel() {
        return (ProductTypesViewModel) productTypesViewModelLazy.getValue();
    }

    @Override
    public final void onFormSubmitted(String productName, String productDetail, String productNote) {
        Intrinsics.checkNotNullParameter(productName, "productName");
        AddAssetViewModel viewModel = getViewModel();
        String productTypeId;
        if (getSharedPreference().getServerBuildNumber() >= 7700) {
            ProductTypeUIModel selectedType = getProductTypesViewModel().selectedProductType;
            if (selectedType != null) {
                productTypeId = selectedType.id;
            } else {
                productTypeId = null;
            }
        } else {
            SDPItemWithInternalName productType = getViewModel().productType;
            if (productType != null) {
                productTypeId = productType.getId();
            } else {
                productTypeId = null;
            }
        }
        if (productTypeId != null && !StringsKt.isBlank(productTypeId)) {
            // Copied into a local that is never reassigned, so the lambda can capture it.
            String typeId = productTypeId;
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (productScope, continuation) -> AddProductTaskKt.AddProductTask(viewModel, typeId, productName, productDetail, productNote, continuation));
        }
    }

    /**
     * Returns the adapter field, throwing instead of returning null when it has not been set.
     */
    public final ScannedAssetAdapter getScannedAssetsAdapter() {
        ScannedAssetAdapter adapter = scannedAssetsAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scannedAssetsAdapter");
            throw null;
        }
        return adapter;
    }

    /**
     * Resolves AddAssetViewModel through viewModelLazy. The same instance comes back on every
     * call, so state written by one method is seen by the others.
     */
    public final AddAssetViewModel getViewModel() {
        return (AddAssetViewModel) viewModelLazy.getValue();
    }

    static {
        INITIAL_STATE = 0;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        this.getIntent().putExtra("scanned_codes", (Serializable)this.getViewModel().scannedAssets);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        Intrinsics.checkNotNullParameter(outPersistentState, "outPersistentState");
        AddAssetViewModel viewModel = this.getViewModel();
        ActivityAddAssetBinding firstBinding = this.binding;
        if (firstBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Editable text = ((SDPTextInputEditText) firstBinding.firstInput).getText();
        String secondValue = "";
        String firstValue;
        if (text == null || (firstValue = text.toString()) == null) {
            firstValue = "";
        }
        viewModel.location = firstValue;

        AddAssetViewModel viewModel2 = this.getViewModel();
        ActivityAddAssetBinding secondBinding = this.binding;
        if (secondBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Editable text2 = ((SDPTextInputEditText) secondBinding.secondInput).getText();
        if (text2 != null) {
            String value = text2.toString();
            if (value != null) {
                secondValue = value;
            }
        }
        viewModel2.description = secondValue;

        super.onSaveInstanceState(outState, outPersistentState);
    }
}
