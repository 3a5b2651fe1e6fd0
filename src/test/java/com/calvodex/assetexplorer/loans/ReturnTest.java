/*
 * Robolectric tests of the return form, which the Loan page's middle button opens as an
 * AddLoanAssetActivity. The first two tests drive the form as a user would: pick assets from the
 * sheet, pick who returned them, and submit through the toolbar item. They then read the server's
 * asset and loan records to see what changed. The last test skips the form's fields and calls the
 * presenter directly against a MockWebServer holding one canned reply.
 */
package com.calvodex.assetexplorer.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.addloanasset.view.AddLoanAssetActivity;
import com.calvodex.assetexplorer.addloanasset.interfaces.AddLoanInterface;
import com.calvodex.assetexplorer.addloanasset.presenter.AddLoanPresenter;
import com.calvodex.assetexplorer.addloanasset.view.AssetDetailsBottomSheet;
import com.calvodex.assetexplorer.networking.ApiClientKotlin;
import com.calvodex.assetexplorer.networking.ApiServiceKotlin;
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import start.Launch;
import start.ProgramA;
import start.Screen;
import stubs.assetserver.AssetServer;

/** A18 return loaned assets, from the dashboard's Loan page "Return", and the checks of the return form. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReturnTest {
    private AssetServer server;

    @Before
    public void startServer() { server = AssetServer.start(); }

    @After
    public void stopServer() { server.stop(); }

    private FragmentActivity returnForm() throws Exception {
        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");
        Activity form = Loans.loanPageButton(main, R.id.middle_button_layout);
        assertEquals(AddLoanAssetActivity.class, form.getClass());
        return (FragmentActivity) form;
    }

    /**
     * Tapping the returned-by field opens the user picker sheet, which Loans.pickInSheet then
     * searches for the given name.
     */
    private static void pickReturnedBy(FragmentActivity form, String user) {
        form.findViewById(R.id.et_loaned_user).performClick();
        Launch.settle();
        Loans.pickInSheet(form, user);
    }

    /**
     * Returns the entry in the loan's loaned_assets array whose nested asset has that name. It
     * throws instead of returning null, so a missing asset fails with its name in the message.
     */
    private static JsonObject loanedAsset(JsonObject loan, String name) {
        for (JsonElement e : loan.getAsJsonArray("loaned_assets"))
            if (name.equals(e.getAsJsonObject().getAsJsonObject("asset").get("name").getAsString())) return e.getAsJsonObject();
        throw new AssertionError("no " + name + " in the loan");
    }

    @Test
    public void returnAnAssetInRepairWithAComment() throws Exception {
        FragmentActivity form = returnForm();
        List<String> shown = Screen.save(form, "a18-return-form");
        assertTrue(shown.contains(form.getString(R.string.return_loan)));
        assertFalse("no site to pick when returning", form.findViewById(R.id.et_sites).isShown());
        Loans.pickAssets(form, "PHN-001");
        // The asset's peek holds the switch that sends it back in repair.
        ((ViewGroup) form.findViewById(R.id.chips_view)).getChildAt(0).performClick();
        Launch.settle();
        CompoundButton inRepair = Loans.shown(form, AssetDetailsBottomSheet.class).requireView().findViewById(R.id.repair_state);
        // The switch is checked right after the click, so a switch that did not toggle fails here
        // rather than later as a wrong asset state on the server.
        inRepair.performClick();
        assertTrue(inRepair.isChecked());
        Loans.shown(form, AssetDetailsBottomSheet.class).dismiss();
        Launch.settle();
        pickReturnedBy(form, "Administrator");
        ((EditText) form.findViewById(R.id.et_comments)).setText("Screen cracked");

        // Submit is a toolbar menu item, so it is clicked through the activity's shadow rather
        // than through a view.
        shadowOf(form).clickMenuItem(R.id.btn_submit);
        Launch.settle();
        assertEquals(form.getString(R.string.success_return_message), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        // PHN-001 is now In Repair, and its entry in LN-1 is marked returned with the comment. The
        // loan's other asset stays out, so a return can close part of a loan.
        assertEquals("In Repair", Loans.asset(server, "PHN-001").getAsJsonObject("state").get("name").getAsString());
        JsonObject loan = Loans.loan(server, "LN-1");
        JsonObject returned = loanedAsset(loan, "PHN-001");
        assertTrue(returned.get("is_returned").getAsBoolean());
        assertEquals("Screen cracked", returned.get("comments").getAsString());
        assertFalse("the loan's other asset is still out", loanedAsset(loan, "PRJ-HO-01").get("is_returned").getAsBoolean());
    }

    @Test
    public void returnAsksForAssetsAndADateNotBeforeTheLoanStart() throws Exception {
        // A loan that starts in two days: today is too early to return it.
        String loan = String.format("{\"loaned_assets\":[{\"asset\":{\"id\":\"%s\"}}],\"start_time\":{\"value\":%d},"
                + "\"end_time\":{\"value\":%d},\"loaned_to\":{\"name\":\"Alice Brown\"}}",
                Loans.asset(server, "PHN-006").get("id").getAsString(), Loans.day(2).getTimeInMillis(), Loans.day(9).getTimeInMillis());
        // createLoan adds the loan straight to the server's store under the first technician, so
        // no lending form is needed to set it up. It starts at day(2) and ends at day(9), both at
        // midnight.
        server.store.createLoan(JsonParser.parseString(loan).getAsJsonObject(), server.store.technicians.get(0), System.currentTimeMillis());

        FragmentActivity form = returnForm();
        // Submitting with no asset picked stops at the asset check, and that snackbar must time
        // out before the next message can be read.
        shadowOf(form).clickMenuItem(R.id.btn_submit);
        Launch.settle();
        assertEquals(form.getString(R.string.helper_text_no_assets), Loans.snackbar(form));
        Loans.waitOutSnackbar();

        Loans.pickAssets(form, "PHN-006");
        pickReturnedBy(form, "Administrator");
        shadowOf(form).clickMenuItem(R.id.btn_submit);
        Launch.settle();
        // Today is earlier than the loan's start two days ahead, so the form refuses the date. A
        // loan_start that is still set on PHN-006 shows no return reached the server.
        assertEquals(form.getString(R.string.greater_end_date_error), Loans.snackbar(form));
        assertFalse(form.isFinishing());
        assertFalse("nothing was returned", Loans.asset(server, "PHN-006").get("loan_start").isJsonNull());
    }

    /** A server that answers the return with HTTP 200 but a failed status. */
    @Test
    public void returnRefusedInAnOkReplyShowsAMessage() throws Exception {
        // The form only supplies a context and the AddLoanInterface. The presenter built here is a
        // separate one, pointed at the mock server.
        FragmentActivity form = returnForm();
        MockWebServer other = new MockWebServer();
        // The reply is HTTP 200, and only the status inside response_status says the call failed.
        other.enqueue(new MockResponse().setBody("{\"response_status\":[{\"status_code\":4000,\"status\":\"failed\"}]}"));
        AddLoanPresenter presenter = new AddLoanPresenter(form, (AddLoanInterface) form);
        presenter.setApiService(ApiClientKotlin.INSTANCE.getClient(form, other.url("/").toString()).create(ApiServiceKotlin.class));
        // Sets what returnSytaBex sends: user id 1 and one asset with id 1. The call is passed the
        // current time in milliseconds as text and an empty second argument.
        presenter.setSelectedUserId("1");
        AssetKotlin asset = new AssetKotlin();
        asset.setId("1");
        presenter.getSelectedAssetList().add(asset);
        presenter.returnSytaBex(String.valueOf(System.currentTimeMillis()), "");
        Launch.settle();
        other.shutdown();
        // The failed status brings up the same message as an unreachable server, and the form
        // stays open.
        assertEquals(form.getString(R.string.unable_to_connect_to_server), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
