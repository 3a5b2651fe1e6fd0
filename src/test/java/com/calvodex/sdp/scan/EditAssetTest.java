/*
 * Tests the asset edit form, reached from an asset's details for one asset or from the all-assets
 * list's bulk-edit menu for several. Fields are found by their API names (state, user, site,
 * udf_long_1805) through ScanB.field and filled from pick-list sheets, then Done saves. A single
 * edit finishes the form, while a bulk edit opens AddAssetSummaryActivity. Each test then checks
 * the stored asset on the test server. The failing cases also check that the form stays open and
 * that the server's copy is unchanged.
 */
package com.calvodex.sdp.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import app.assets.picker.PickListFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.addassets.AddAssetSummaryActivity;
import com.calvodex.sdp.assets.addassets.EditAssetActivity;
import com.calvodex.sdp.base.model.FafrAddOptionRemoveOption;
import com.calvodex.sdp.base.model.SDPItemWithInternalName;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import start.AssetsB;
import start.AttachmentsB;
import start.Launch;
import start.ProgramB;
import start.ScanB;
import start.Screen;

/** B14 edit one asset (from its details) or many (all assets, multi-select) with B15's pick lists: site, user, department, status; an attachment field's upload sheet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditAssetTest extends ProgramB.WithServer {

    /** From the start to the named asset's details, then its edit button: the edit form. */
    private Activity editForm(String asset) throws Exception {
        // Opens the named asset's details and taps its floating action button; the edit form must
        // be the next started screen.
        Activity details = AttachmentsB.details(server, asset);
        details.findViewById(R.id.progb_editasset_asset_details_screen_fab).performClick();
        Activity form = Launch.next(Duration.ofMillis(100));
        Launch.settle();
        assertEquals(EditAssetActivity.class, form.getClass());
        return form;
    }

    @Test
    public void oneAssetIsEditedThroughItsPickLists() throws Exception {
        Activity form = editForm("PRN-HO-02");
        ScanB.open(form, "state");
        ScanB.pick(form, "In Use");
        ScanB.open(form, "user");
        ScanB.pick(form, "Alice Brown");
        ScanB.open(form, "department");
        ScanB.pick(form, "Finance , Head Office");
        ScanB.open(form, "site");
        ScanB.pick(form, "Branch Office");
        ScanB.field(form, "location").getEditText().setText("Desk 4");
        // After 12, appending eighteen more digits would make twenty, more than this custom field
        // holds, so the whole append is refused and 12 stays.
        EditText seats = ScanB.field(form, "udf_long_1805").getEditText();
        seats.setText("12");
        seats.append("345678901234567890");  // twenty digits, more than the field can hold, are refused
        assertEquals("12", seats.getText().toString());
        // A single edit starts no next screen; the form closes itself after saving.
        assertNull(ScanB.done(form));
        assertTrue(form.isFinishing());
        JsonObject a = ScanB.asset(server, "PRN-HO-02");
        assertEquals("In Use", a.getAsJsonObject("state").get("name").getAsString());
        assertEquals("Alice Brown", a.getAsJsonObject("user").get("name").getAsString());
        // The department was picked by a label that adds its site after a comma, while the stored
        // name is just Finance.
        assertEquals("Finance", a.getAsJsonObject("department").get("name").getAsString());
        assertEquals("Branch Office", a.getAsJsonObject("site").get("name").getAsString());
        assertEquals("Desk 4", a.get("location").getAsString());
        assertEquals("12", a.getAsJsonObject("udf_fields").get("udf_long_1805").getAsString());
    }

    /** A pick list's options: items added are the selection, an item removed after leaves it. */
    @Test
    public void pickListOptionsAddedAreSelectedAndRemovedOnesAreNot() {
        // Works on PickListFragment without a screen: options is a log of add and remove entries
        // per field, and collectSelectedItems applies them in order, so adding head and branch and
        // then removing branch leaves only head.
        SDPItemWithInternalName head = new SDPItemWithInternalName("1", "Head Office", null), branch = new SDPItemWithInternalName("2", "Branch Office", null);
        PickListFragment picker = new PickListFragment();
        picker.getOptions().add(new FafrAddOptionRemoveOption("site", "add", List.of(head, branch)));
        picker.getOptions().add(new FafrAddOptionRemoveOption("site", "remove", List.of(branch)));
        assertEquals(List.of(head), picker.collectSelectedItems());
    }

    /** The single edit's fields are seen, with no "Error / Loading" sheet (on load, after a state pick); the product list holds the asset type's products and finds one by a part of its name. */
    @Test
    public void theFormIsSeenWithoutAnErrorSheetAndItsProductListFindsTheTypesProducts() throws Exception {
        Activity form = editForm("PRN-HO-02");
        assertTrue(ScanB.field(form, "name").isShown());
        // No dialog Robolectric has seen shown is still showing, which is how the test rules out
        // an error or loading sheet.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        ScanB.open(form, "state");
        ScanB.pick(form, "In Repair");
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        ScanB.open(form, "product");
        // The product list loads from the server, so the test waits until both products of the
        // asset's type appear.
        AttachmentsB.waitFor(() -> Screen.texts(ScanB.sheet(form)).containsAll(List.of("HP LaserJet Pro M404", "HP OfficeJet Pro 9015")));
        EditText search = ScanB.sheet(form).findViewById(R.id.searchEditText);
        // Part of a name, offi, is sent with the search action; the LaserJet dropping out shows
        // the filter ran.
        search.setText("offi");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AttachmentsB.waitFor(() -> !Screen.texts(ScanB.sheet(form)).contains("HP LaserJet Pro M404"));
        ScanB.pick(form, "HP OfficeJet Pro 9015");
        assertEquals("HP OfficeJet Pro 9015", ScanB.field(form, "product").getEditText().getText().toString());
    }

    @Test
    public void anEmptyNameAnOwnerlessStateAndAServerRefusalKeepTheForm() throws Exception {
        // Three refusals in turn: an empty name, a state that needs an owner, then a name the
        // server rejects as taken.
        Activity form = editForm("PRN-HO-02");
        ScanB.field(form, "name").getEditText().setText("");
        assertNull(ScanB.done(form));
        ScanB.frames(form);
        assertTrue(Screen.texts(form).contains(form.getString(R.string.sdp_asset_mandate_problem)));
        ScanB.open(form, "state");
        ScanB.pick(form, "In Use");  // a state that needs a user or department
        assertNull(ScanB.done(form));
        ScanB.frames(form);
        assertTrue(Screen.texts(form).contains(form.getString(R.string.sdp_mandatory_problem)));
        ScanB.open(form, "user");
        ScanB.pick(form, "Alice Brown");
        ScanB.field(form, "name").getEditText().setText("PRN-HO-01");  // another asset's name
        assertNull(ScanB.done(form));
        // The server's message arrives in a sheet that may not exist yet; an AssertionError from
        // looking it up counts as not yet, so waitFor keeps polling.
        AttachmentsB.waitFor(() -> {
            try { return String.join("\n", Screen.texts(ScanB.sheet(form))).contains("name already exists: PRN-HO-01"); }
            catch (AssertionError notYet) { return false; }
        });
        assertFalse(form.isFinishing());
        // The stored state is still In Store, so none of the three tries changed the asset.
        assertEquals("In Store", ScanB.asset(server, "PRN-HO-02").getAsJsonObject("state").get("name").getAsString());
    }

    @Test
    public void theAttachmentFieldTakesAFileThroughTheUploadSheet() throws Exception {
        Activity form = editForm("PRN-HO-02");
        // The invoice attachment field's row is found by its view tag; its add chip shows while
        // the field is empty.
        View row = form.getWindow().getDecorView().findViewWithTag("input_lay_invoice");
        View add = row.findViewById(R.id.edit_field_attachment_add);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        Launch.settle();
        // A few bytes of content are enough to compare against what the server received.
        byte[] pdf = "%PDF-1.4".getBytes(StandardCharsets.UTF_8);
        AttachmentsB.uploadFiles(form, AttachmentsB.file("invoice.pdf", pdf));
        AttachmentsB.waitFor(() -> row.findViewById(R.id.edit_field_attachment).getVisibility() == View.VISIBLE);
        // Once a file is uploaded, the preview shows its name and the add chip is hidden.
        assertEquals("invoice.pdf", ((TextView) row.findViewById(R.id.imagePreviewTitle)).getText().toString());
        assertEquals(View.GONE, add.getVisibility());
        assertTrue(server.attachmentFilesB.values().stream().anyMatch(b -> Arrays.equals(b, pdf)));
        row.findViewById(R.id.cancel_button).performClick();  // removes it: the chip again
        assertEquals(View.VISIBLE, add.getVisibility());
    }

    @Test
    public void selectedAssetsAreEditedTogether() throws Exception {
        Activity all = AssetsB.allAssets(server, "administrator", "administrator");
        RecyclerView rows = all.findViewById(R.id.progb_asset_list_recycler);
        // A 700 ms press on the first row starts selection and a 50 ms press adds the second, so
        // the bulk edit covers both.
        AssetsB.press(rows, "PRN-HO-01", 700);
        AssetsB.press(rows, "PRN-HO-02", 50);
        shadowOf(all).clickMenuItem(R.id.asset_bulk_edit);
        Activity form = Launch.next(Duration.ofMillis(100));
        Launch.settle();
        ScanB.open(form, "site");
        ScanB.pick(form, "Data Center");
        // Unlike a single edit, Done on a bulk edit opens the summary, which lists every edited
        // asset.
        Activity summary = ScanB.done(form);
        assertEquals(AddAssetSummaryActivity.class, summary.getClass());
        ScanB.frames(summary);
        assertTrue(Screen.texts(summary).containsAll(List.of("PRN-HO-01", "PRN-HO-02")));
        assertEquals("Data Center", ScanB.asset(server, "PRN-HO-01").getAsJsonObject("site").get("name").getAsString());
        assertEquals("Data Center", ScanB.asset(server, "PRN-HO-02").getAsJsonObject("site").get("name").getAsString());
    }
}
