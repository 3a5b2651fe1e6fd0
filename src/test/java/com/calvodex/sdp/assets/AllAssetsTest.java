/*
 * Exercises program B's all-assets list against the server held by ProgramB.WithServer, reached
 * from the dashboard through AssetsB.allAssets with the administrator's login. The tests page
 * through the list by scrolling, search it, pick a product type from the tree dialog, switch an
 * older server's list to workstations, multi-select rows for bulk edit and check the empty and
 * failure messages. Screens a tap would open are read back as intents through AssetsB.asked, and
 * their extras are checked instead of the screens. Names and counts rely on the assets the
 * server's store holds when each test starts.
 */
package com.calvodex.sdp.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.assets.picker.OfflineOptionsFragment;
import app.producttype.ProductTypesFragment;
import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.addassets.EditAssetActivity;
import com.calvodex.sdp.assets.assetdetails.AssetDetailsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.AssetsB;
import start.Launch;
import start.ProgramB;

/** B7 all assets / workstations (pages, search, filters, multi-select) and B8 the product-type tree, from the dashboard's all-assets card. */
@RunWith(RobolectricTestRunner.class)
public class AllAssetsTest extends ProgramB.WithServer {
    @Test
    public void listLoadsPageByPageSearchesAndOpensARow() throws Exception {
        for (int n = 1; n <= 40; n++)  // 72 assets: two pages of 50
            server.store.createAsset(JsonParser.parseString("{\"name\":\"SPARE-" + n + "\",\"product\":{\"id\":\"4\"}}").getAsJsonObject(), false);
        // The list is opened after the 40 extra assets exist: 72 in all means the store already
        // held 32.
        Activity all = AssetsB.allAssets(server, "administrator", "administrator");
        RecyclerView rows = all.findViewById(R.id.progb_asset_list_recycler);
        // Only the first page of 50 is loaded before any scrolling.
        assertEquals(50, AssetsB.names(all).size());
        // Each 20000-pixel scroll goes past the loaded rows to the end, which asks for the next
        // page, and settle lets it load; the loop stops once 72 rows are in and gives up after 8
        // tries, leaving the assertion to fail.
        for (int i = 0; i < 8 && AssetsB.names(all).size() < 72; i++) {
            rows.scrollBy(0, 20000);
            Launch.settle();
        }
        assertEquals(72, AssetsB.names(all).size());
        // The last asset created lands on the last row, index 71 of 72.
        assertEquals("SPARE-40", AssetsB.names(all).get(71));

        // The lower-case query still finds the upper-case printer names, so the search ignores
        // case.
        AssetsB.search(all, "prn-");
        assertEquals(List.of("PRN-HO-01", "PRN-HO-02", "PRN-BR-01", "PRN-BR-02", "PRN-OLD-01"), AssetsB.names(all));
        // the barcode chip adds the barcode to the fields a search matches
        AssetsB.tap(all.getWindow().getDecorView(), all.getString(R.string.field_barcode));
        // This number is in none of the shown names; it finds PRN-BR-01 only because the barcode
        // chip was turned on.
        AssetsB.search(all, "100103");
        assertEquals(List.of("PRN-BR-01"), AssetsB.names(all));

        AssetsB.tap(rows, "PRN-BR-01");
        Intent details = AssetsB.asked();
        assertEquals(AssetDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(AssetsB.idOf(server, "PRN-BR-01"), details.getStringExtra("asset_id"));
        // The details intent carries the server's id for the asset and the plural API name of its
        // type, printers here.
        assertEquals("asset_printers", details.getStringExtra("api_plural_name"));
    }

    @Test
    public void productTypeTreePicksTheTypeTheListShows() throws Exception {
        Activity all = AssetsB.allAssets(server, "administrator", "administrator");
        TextView title = all.findViewById(R.id.product_name_text);
        // Before any type is picked the title reads all assets.
        assertEquals(all.getString(R.string.sdp_all_assets), title.getText().toString());

        // Tapping the title opens the product-type tree as a dialog fragment; its decor view is
        // taken because the tree is drawn in the dialog's window.
        title.performClick();
        Launch.settle();
        View tree = null;
        for (Fragment f : ((FragmentActivity) all).getSupportFragmentManager().getFragments())
            if (f instanceof ProductTypesFragment) tree = ((DialogFragment) f).getDialog().getWindow().getDecorView();
        assertNotNull(tree);
        View it = AssetsB.withText(tree, "IT Asset");
        // The label's parent is its row, needed to reach the arrow beside the label.
        View row = (View) it.getParent();
        ((android.view.ViewGroup) row).getChildAt(2).performClick();  // the row's arrow opens the node
        Launch.settle();
        // Printer is listed only once IT Asset has been opened.
        AssetsB.tap(tree, "Printer");
        assertFalse(tree.isAttachedToWindow());  // the pick closes the tree

        // the toolbar's title view is made anew for the picked type
        assertEquals("Printers", ((TextView) all.findViewById(R.id.product_name_text)).getText().toString());
        // Picking a type reloads the list with that type's assets alone, the same five printers
        // the search found.
        assertEquals(List.of("PRN-HO-01", "PRN-HO-02", "PRN-BR-01", "PRN-BR-02", "PRN-OLD-01"), AssetsB.names(all));
        // A search now stays within printers: BR matches two of them.
        AssetsB.search(all, "BR");
        assertEquals(List.of("PRN-BR-01", "PRN-BR-02"), AssetsB.names(all));
    }

    @Test
    public void olderServersFilterAssetsOrWorkstations() throws Exception {
        server.settings.buildNumber = "7600";  // no product-type tree: the plain list, searched in assets or workstations
        Activity all = AssetsB.allAssets(server, "administrator", "administrator");
        // This build's plain list starts with 32 assets.
        assertEquals(32, AssetsB.names(all).size());
        // Search is opened first, then the overflow menu, whose options sheet is found among the
        // fragments by its class.
        shadowOf(all).clickMenuItem(R.id.action_search);
        Launch.settle();
        shadowOf(all).clickMenuItem(R.id.offline_overflow_menu);
        Launch.settle();
        View options = null;
        for (Fragment f : ((FragmentActivity) all).getSupportFragmentManager().getFragments())
            if (f instanceof OfflineOptionsFragment) options = ((DialogFragment) f).getDialog().getWindow().getDecorView();
        // Choosing workstations changes both the title and the list, which then holds seven
        // workstations, laptops and servers.
        AssetsB.tap(options, all.getString(R.string.workstations));

        assertEquals(all.getString(R.string.title_workstations), ((AppCompatActivity) all).getSupportActionBar().getTitle().toString());
        assertEquals(List.of("WS-DEV-01", "WS-FIN-02", "LT-SALES-03", "SRV-APP-01", "SRV-DB-02", "SRV-LNX-03", "LT-SPARE-04"), AssetsB.names(all));
    }

    @Test
    public void selectedRowsGoToBulkEditWithTheirIds() throws Exception {
        Activity all = AssetsB.allAssets(server, "administrator", "administrator");
        RecyclerView rows = all.findViewById(R.id.progb_asset_list_recycler);
        // The first press is long and the second short: the long one starts selecting, and while
        // selecting the short one adds a row, so the title counts two.
        AssetsB.press(rows, "PRN-HO-01", 700);
        AssetsB.press(rows, "PRN-HO-02", 50);
        assertEquals(String.format(all.getString(R.string.asset_multi_selection_count_message), "2"),
                ((AppCompatActivity) all).getSupportActionBar().getTitle().toString());

        shadowOf(all).clickMenuItem(R.id.asset_bulk_edit);
        Intent edit = AssetsB.asked();
        assertEquals(EditAssetActivity.class.getName(), edit.getComponent().getClassName());
        // Bulk edit passes the selected assets as a JSON array string, in the order they were
        // selected, with the generic asset_assets plural rather than printers.
        JsonArray edited = JsonParser.parseString(edit.getStringExtra("edited_assets")).getAsJsonArray();
        assertEquals(2, edited.size());
        assertEquals(AssetsB.idOf(server, "PRN-HO-01"), edited.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(AssetsB.idOf(server, "PRN-HO-02"), edited.get(1).getAsJsonObject().get("id").getAsString());
        assertEquals("asset_assets", edit.getStringExtra("api_plural_name"));
    }

    @Test
    public void aFailedOrEmptyListSaysSo() throws Exception {
        Activity all = AssetsB.allAssets(server, "administrator", "administrator");
        // A search that matches nothing shows the empty view with the not-found message.
        AssetsB.search(all, "no such asset");
        assertTrue(all.findViewById(R.id.progb_asset_list_empty).isShown());
        assertEquals(all.getString(R.string.not_assets_found_create), ((TextView) all.findViewById(R.id.progb_asset_list_empty_message)).getText().toString());

        server.stop();  // the server is gone: the list shows why
        AssetsB.search(all, "PRN");
        assertTrue(all.findViewById(R.id.progb_asset_list_empty).isShown());
        // Unlike an empty result, a failed request shows the server-address message in the same
        // empty view.
        assertEquals(all.getString(R.string.header_valid_sdp_server_address), ((TextView) all.findViewById(R.id.progb_asset_list_empty_message)).getText().toString());
        assertNull(((FragmentActivity) all).getSupportFragmentManager().findFragmentByTag("javaClass"));  // no session alert: the session holds
    }
}
