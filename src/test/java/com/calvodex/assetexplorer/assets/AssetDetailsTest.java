/*
 * Opens the asset details screen by searching for an asset by name and tapping its row, all
 * against a fresh stub asset server. The details helper also moves the main looper forward 600 ms,
 * because the software tab sends its request half a second after the screen opens. Labelled values
 * are read as the text shown right after the label. The software list comes from the pager's
 * second tab. Some tests first edit a stored asset, lower the reported build, or wrap the mock web
 * server's dispatcher so that replies are rewritten.
 */
package com.calvodex.assetexplorer.assets;

import static com.calvodex.assetexplorer.assets.AssetSteps.openRow;
import static com.calvodex.assetexplorer.assets.AssetSteps.scrollToEnd;
import static com.calvodex.assetexplorer.assets.AssetSteps.searchScreen;
import static com.calvodex.assetexplorer.assets.AssetSteps.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.assetdetails.view.AssetDetailsActivityKotlin;
import com.calvodex.assetexplorer.assetdetails.view.OtherDetailsFragmentKotlin;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.Launch;
import start.ProgramA;
import start.Screen;
import stubs.assetserver.AssetServer;

/** A12 asset details (general, hardware, UDF values) and A13 the installed software of a workstation, paged. */
@RunWith(RobolectricTestRunner.class)
public class AssetDetailsTest {
    /**
     * Started before and stopped after each test; tests may edit server.store or server.settings
     * before they log in.
     */
    private AssetServer server;

    @Before
    public void startServer() {
        server = AssetServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** From the start: search the asset by name and open it. */
    private Activity details(String name) throws Exception {
        // Logs in as administrator and opens the search screen from the dashboard.
        Activity search = searchScreen(ProgramA.loggedIn(server, "administrator", "administrator"));
        submit(search, name);
        // Fails with the list of names shown if no row matches, and the class check below fails if
        // the tap opened any other screen.
        Activity details = openRow(search.findViewById(R.id.rv_search_asset), name);
        assertEquals(AssetDetailsActivityKotlin.class, details.getClass());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));  // the software tab asks after half a second
        // Runs the work queued by the delayed request, so the software list is filled before it is
        // read.
        Launch.settle();
        return details;
    }

    /** The value shown right after a label on the details page. */
    private static String valueOf(Activity details, String label) {
        // The screen's texts in order; a label and its value are expected to follow each other.
        List<String> texts = Screen.texts(details);
        // Only the first occurrence of the label counts; for example, texts ["Product", "HP
        // LaserJet Pro M404", ...] give "HP LaserJet Pro M404".
        int at = texts.indexOf(label);
        // Fails when the label is missing or is the last text, since then there is no value after
        // it.
        assertTrue("shows " + label + ": " + texts, at >= 0 && at + 1 < texts.size());
        return texts.get(at + 1);
    }

    private static RecyclerView software(Activity details) {
        ((ViewPager) details.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        Launch.settle();
        // The software list lives in the fragment of type OtherDetailsFragmentKotlin; the first
        // one found is used.
        for (Fragment f : ((FragmentActivity) details).getSupportFragmentManager().getFragments())
            if (f instanceof OtherDetailsFragmentKotlin) return f.requireView().findViewById(R.id.rv_software_details);
        throw new AssertionError("no software tab");
    }

    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Each position is scrolled into view and laid out again, because a RecyclerView only
        // binds the rows it shows.
        for (int pos = 0; pos < list.getAdapter().getItemCount(); pos++) {
            list.scrollToPosition(pos);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            TextView title = list.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.title);
            // Rows without an R.id.title view are left out, so the result can be shorter than the
            // item count.
            if (title != null) out.add(title.getText().toString());
        }
        return out;
    }

    @Test
    public void assetShowsItsGeneralDetailsAndUdfValues() throws Exception {
        Activity details = details("PRN-HO-01");

        // A printer's page has no tab bar, so all its values sit on one page.
        assertFalse("no tabs for a printer", details.findViewById(R.id.tabs).isShown());
        assertEquals("HP LaserJet Pro M404", valueOf(details, "Product"));
        assertEquals("Printer", valueOf(details, "Product type"));
        assertEquals("In Use", valueOf(details, "State"));
        assertEquals("Head Office", valueOf(details, "Site"));
        assertEquals("Alice Brown", valueOf(details, "User"));
        // Barcode, Vendor, Cost Center and Insurance Cover come from the asset's general fields
        // and its UDF values.
        assertEquals("100101", valueOf(details, "Barcode"));
        assertEquals("HP", valueOf(details, "Vendor"));
        assertEquals("CC-100", valueOf(details, "Cost Center"));
        assertEquals("Full", valueOf(details, "Insurance Cover"));
    }

    @Test
    public void workstationShowsItsHardware() throws Exception {
        Activity details = details("SRV-APP-01");

        // A workstation shows tabs, since it also has a software list.
        assertTrue(details.findViewById(R.id.tabs).isShown());
        assertEquals("Windows Server 2019 Standard", valueOf(details, "Operating system"));
        assertEquals("10.0.3.10", valueOf(details, "IP address"));
        assertEquals("Intel Xeon Silver 4214", valueOf(details, "Processor"));
        // Speed, memory and disk space are shown with two decimals and a unit.
        assertEquals("2.20 GHz", valueOf(details, "Processor speed"));
        assertEquals("64.00 GB", valueOf(details, "Memory"));
        assertEquals("1920.00 GB", valueOf(details, "Disk space"));
        assertEquals("R1-U10", valueOf(details, "Rack Position"));
    }

    @Test
    public void workstationWithoutADiskListShowsDiskSpaceNotAvailable() throws Exception {
        // Removes the hard_disks entry from the stored asset before the screen asks for it.
        server.store.assets.stream().filter(a -> a.get("name").getAsString().equals("SRV-APP-01")).findFirst().get().remove("hard_disks");
        Activity details = details("SRV-APP-01");
        assertEquals("Not available", valueOf(details, "Disk space"));
        // The other hardware values still show, so a missing disk list affects only the disk space
        // line.
        assertEquals("Intel Xeon Silver 4214", valueOf(details, "Processor"));
    }

    @Test
    public void workstationWithoutWorkstationUdfsShowsItsAssetUdfs() throws Exception {
        JsonObject udfs = new JsonObject();
        // Gives WS-DEV-01 an asset-level UDF object; the test expects the screen to show this
        // key's value under the label Cost Center.
        udfs.addProperty("udf_sline_1801", "CC-200");
        server.store.assets.stream().filter(a -> a.get("name").getAsString().equals("WS-DEV-01")).findFirst().get().add("udf_fields", udfs);
        Activity details = details("WS-DEV-01");

        assertEquals("CC-200", valueOf(details, "Cost Center"));
    }

    @Test
    public void installedSoftwareComesFiftyAtATimeByName() throws Exception {
        RecyclerView list = software(details("WS-DEV-01"));
        // The first page of installed software holds 50 entries.
        assertEquals(50, list.getAdapter().getItemCount());

        scrollToEnd(list);
        // Gives any delayed request of the next page the same 600 ms before the work is settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Launch.settle();

        List<String> names = titles(list);
        // Every software entry the store holds for this asset's id must be listed once the last
        // page has loaded.
        assertEquals(server.store.software.get(server.store.assets.stream()
                .filter(a -> a.get("name").getAsString().equals("WS-DEV-01")).findFirst().get().get("id").getAsString()).size(), names.size());
        List<String> sorted = new ArrayList<>(names);
        // Sorting a copy without regard to case must leave it unchanged, so the list already
        // arrives ordered by name.
        sorted.sort(String.CASE_INSENSITIVE_ORDER);
        assertEquals(sorted, names);
    }

    @Test
    public void serversBefore6703ListSoftwareUnderTheOldPath() throws Exception {
        // Build 6702 is one below 6703, so the app lists software under the older request path.
        server.settings.buildNumber = "6702";
        RecyclerView list = software(details("SRV-APP-01"));

        // The old path still gives all 12 software entries of SRV-APP-01.
        assertEquals(12, list.getAdapter().getItemCount());
    }

    /** A server whose software reply leaves out list_info. */
    @Test
    public void softwareReplyWithoutListInfoIsShown() throws Exception {
        // The stub keeps its MockWebServer in a private field named http, read here by reflection.
        Field http = AssetServer.class.getDeclaredField("http");
        http.setAccessible(true);
        MockWebServer web = (MockWebServer) http.get(server);
        // The stub's own dispatcher still builds every reply; the wrapper only rewrites software
        // replies.
        Dispatcher real = web.getDispatcher();
        web.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                MockResponse answer = real.dispatch(request);
                // Requests whose path does not mention /software pass through unchanged.
                if (!request.getPath().contains("/software")) return answer;
                // Reading the body uses up its buffer, so the rewritten JSON must be set back with
                // setBody.
                JsonObject body = JsonParser.parseString(answer.getBody().readUtf8()).getAsJsonObject();
                body.remove("list_info");
                return answer.setBody(body.toString());
            }
        });
        RecyclerView list = software(details("SRV-APP-01"));

        // Without list_info the same 12 entries still show.
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
