/*
 * Checks program B's asset details screen, reached from the all-assets list by searching for a
 * name and tapping its row, against the server held by ProgramB.WithServer. details() walks that
 * path, and field() reads an overview value by finding its label in the details list and the
 * subtitle in the same row. One test covers a printer's overview, edit button and attachments
 * menu, one a workstation's software tab and its paging, and one an asset removed from the store
 * after the list has loaded.
 */
package com.calvodex.sdp.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.addassets.EditAssetActivity;
import com.calvodex.sdp.attachments.AttachmentsActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.AssetsB;
import start.Launch;
import start.ProgramB;
import start.Screen;

/** B12 asset details (overview from the metadata, tabs, edit and attachments) and B13 a workstation's software, from an all-assets row. */
@RunWith(RobolectricTestRunner.class)
public class AssetDetailsTest extends ProgramB.WithServer {
    /** From the dashboard through all assets (searched for the name) to the asset's details. */
    private Activity details(String name) throws Exception {
        Activity all = AssetsB.allAssets(server, "administrator", "administrator");
        AssetsB.search(all, name);
        AssetsB.tap(all.findViewById(R.id.progb_asset_list_recycler), name);
        // Launch.next waits 100 ms for the details screen the row tap starts; settle then lets its
        // data load.
        Activity details = Launch.next(Duration.ofMillis(100));
        Launch.settle();
        return details;
    }

    /** The value shown beside a field's label on the overview. */
    private static String field(Activity details, String label) {
        // The label may sit anywhere in the list; its parent row also holds the value view.
        View title = AssetsB.withText(details.findViewById(R.id.progb_editasset_details_list), label);
        assertNotNull(label, title);
        return ((TextView) ((View) title.getParent()).findViewById(R.id.subtitle)).getText().toString();
    }

    @Test
    public void overviewFollowsTheMetadataAndOpensEditAndAttachments() throws Exception {
        Activity details = details("PRN-HO-01");
        // The General section heading is drawn from the metadata.
        assertNotNull(AssetsB.withText(details.findViewById(R.id.progb_editasset_details_list), "General"));
        assertEquals("PRN-HO-01", field(details, "Name"));
        assertEquals("Printer", field(details, "Product Type"));
        assertEquals("HP LaserJet Pro M404", field(details, "Product"));
        // a printer has only its overview: no tabs
        assertFalse(details.findViewById(R.id.progb_editasset_asset_details_screen_tabs).isShown());
        // scrolled to its end, past the Description (HTML) row: cost, location and the UDFs are seen
        RecyclerView list = details.findViewById(R.id.progb_editasset_details_list);
        // A RecyclerView binds only the rows on screen, so texts are gathered before scrolling and
        // after each of 11 scrolls of 400 pixels, rather than read once.
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < 12; i++, list.scrollBy(0, 400), Launch.settle()) seen.addAll(Screen.texts(list));
        assertTrue(seen.toString(), seen.containsAll(List.of("Description", "Purchase Cost", "Purchase Order", "Purchase Order No", "Region", "2nd floor", "CC-100")));
        // The edit button shows its icon.
        assertNotNull(((FloatingActionButton) details.findViewById(R.id.progb_editasset_asset_details_screen_fab)).getDrawable());

        details.findViewById(R.id.progb_editasset_asset_details_screen_fab).performClick();
        Intent edit = AssetsB.asked();
        assertEquals(EditAssetActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(AssetsB.idOf(server, "PRN-HO-01"), edit.getStringExtra("asset_id"));
        assertEquals("asset_printers", edit.getStringExtra("api_plural_name"));

        shadowOf(details).clickMenuItem(R.id.action_attachment);
        // Attachments are started for a result, so the intent is read from the started-for-result
        // queue, not the plain one.
        Intent attachments = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(AttachmentsActivity.class.getName(), attachments.getComponent().getClassName());
        assertEquals(AssetsB.idOf(server, "PRN-HO-01"), attachments.getStringExtra("module_id"));
        // The extra lets the attachments screen offer adding files; false is the default it would
        // read otherwise.
        assertTrue(attachments.getBooleanExtra("has_add_attachment_permission", false));
    }

    @Test
    public void workstationShowsItsSoftwarePageByPage() throws Exception {
        Activity details = details("WS-DEV-01");
        TabLayout tabs = details.findViewById(R.id.progb_editasset_asset_details_screen_tabs);
        // A workstation has two tabs, the second for its software.
        assertEquals(2, tabs.getTabCount());
        assertEquals(details.getString(R.string.progb_dashboard_software), tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        Launch.settle();

        RecyclerView software = details.findViewById(R.id.progb_editasset_software_list);
        assertEquals("Google Chrome", ((TextView) software.getChildAt(0).findViewById(R.id.softwareName)).getText().toString());
        // The software list's adapter is a ConcatAdapter; its first part holds the software rows,
        // so its count leaves out the other parts.
        RecyclerView.Adapter<?> rows = ((ConcatAdapter) software.getAdapter()).getAdapters().get(0);
        // The first page of software brings 50 of the 60 entries.
        assertEquals(50, rows.getItemCount());
        for (int i = 0; i < 8 && rows.getItemCount() < 60; i++) {
            software.scrollBy(0, 20000);
            Launch.settle();
        }
        assertEquals(60, rows.getItemCount());  // 12 programs and 48 tool packs
    }

    @Test
    public void anAssetGoneFromTheServerSaysSo() throws Exception {
        Activity all = AssetsB.allAssets(server, "administrator", "administrator");
        // The id is read before the asset is removed, while its name is still in the store.
        String id = AssetsB.idOf(server, "PRN-HO-02");
        // The removal holds the store's lock, so it does not interleave with other code
        // synchronized on the same store.
        synchronized (server.store) {
            server.store.assets.removeIf(a -> a.get("name").getAsString().equals("PRN-HO-02"));
        }
        // The row is still listed, because the list loaded before the removal; the tap asks for an
        // asset the server no longer has.
        AssetsB.tap(all.findViewById(R.id.progb_asset_list_recycler), "PRN-HO-02");
        Activity details = Launch.next(Duration.ofMillis(100));
        Launch.settle();
        TextView message = details.findViewById(R.id.progb_editasset_asset_details_screen_empty).findViewById(R.id.progb_empty_state_message);
        assertTrue(message.isShown());
        // The empty state gives the not-found message with the removed id, and the edit button is
        // hidden.
        assertEquals("Asset with id " + id + " does not exist", message.getText().toString());
        assertFalse(details.findViewById(R.id.progb_editasset_asset_details_screen_fab).isShown());
    }
}
