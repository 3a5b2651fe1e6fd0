package com.calvodex.assetexplorer.loans;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.addloanasset.view.AddLoanAssetActivity;
import com.calvodex.assetexplorer.addloanasset.view.AssetListLoanBottomSheet;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import start.Launch;
import start.ProgramA;
import start.Screen;
import stubs.assetserver.AssetServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LendTest {
    private AssetServer server;

    @Before
    public void startServer() { server = AssetServer.start(); }

    @After
    public void stopServer() { server.stop(); }

    @Test
    public void lendPickedAssetsToAUserOpensTheNewLoan() throws Exception {
        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");
        Activity add = Loans.loanPageButton(main, R.id.left_button_layout);
        assertEquals(AddLoanAssetActivity.class, add.getClass());
        Screen.save(add, "a17-1-form");
        add.findViewById(R.id.et_sites).performClick();
        Launch.settle();
        Loans.pickInSheet((FragmentActivity) add, "Head Office");
        add.findViewById(R.id.chips_edittext).performClick();
        Launch.settle();
        AssetListLoanBottomSheet sheet = Loans.shown((FragmentActivity) add, AssetListLoanBottomSheet.class);
        System.out.println("sheet " + Screen.texts(add));
        RecyclerView list = sheet.requireView().findViewById(R.id.assets_list_view);
        Loans.tapRow(list, "PHN-006");
        sheet.requireView().findViewById(R.id.done).performClick();
        Launch.settle();
        add.findViewById(R.id.et_loaned_user).performClick();
        Launch.settle();
        Loans.pickInSheet((FragmentActivity) add, "Carol Diaz");
        ((EditText) add.findViewById(R.id.et_comments)).setText("For the offsite");
        Screen.save(add, "a17-2-filled");
        shadowOf(add).clickMenuItem(R.id.btn_submit);
        Launch.settle();
        Activity details = Launch.next(Duration.ofMillis(100));
        Launch.settle();
        Screen.save(details, "a17-3-details");
    }

    @Test
    public void scan() throws Exception {
        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");
        Activity add = Loans.loanPageButton(main, R.id.left_button_layout);
        add.findViewById(R.id.et_sites).performClick();
        Launch.settle();
        Loans.pickInSheet((FragmentActivity) add, "Head Office");
        shadowOf(add.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        add.findViewById(R.id.scan_asset).performClick();
        Launch.settle();
        android.content.Intent asked = shadowOf(add).getNextStartedActivityForResult().intent;
        System.out.println("asked " + asked);
        Activity scanner = Launch.start(asked);
        Launch.settle();
        String barcode = server.store.assets.stream().filter(a -> a.get("name").getAsString().equals("PHN-006")).findFirst().get().get("barcode").getAsString();
        System.out.println("shown " + stubs.camera.CameraFeed.show(scanner, stubs.camera.CameraFeed.picture(barcode, com.google.zxing.BarcodeFormat.CODE_128, 400, 200)));
        Launch.settle();
        Screen.save(scanner, "scan-1");
        scanner.findViewById(R.id.btn_submit).performClick();
        Launch.settle();
        System.out.println("result " + shadowOf(scanner).getResultCode() + " " + shadowOf(scanner).getResultIntent());
        shadowOf(add).receiveResult(asked, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Launch.settle();
        Screen.save(add, "scan-2");
    }

    @Test
    public void ret() throws Exception {
        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");
        Activity add = Loans.loanPageButton(main, R.id.middle_button_layout);
        Screen.save(add, "ret-1");
        add.findViewById(R.id.chips_edittext).performClick();
        Launch.settle();
        AssetListLoanBottomSheet sheet = Loans.shown((FragmentActivity) add, AssetListLoanBottomSheet.class);
        System.out.println("sheet " + Screen.texts(add));
        RecyclerView list = sheet.requireView().findViewById(R.id.assets_list_view);
        Loans.tapRow(list, "PHN-001");
        sheet.requireView().findViewById(R.id.done).performClick();
        Launch.settle();
        ((android.view.ViewGroup) add.findViewById(R.id.chips_view)).getChildAt(0).performClick();
        Launch.settle();
        Screen.save(add, "ret-2-peek");
        for (androidx.fragment.app.Fragment f : ((FragmentActivity) add).getSupportFragmentManager().getFragments()) System.out.println("frag " + f + " " + (f.getView() == null ? null : Loans.shows(f.getView(), "PHN-001")));
        add.findViewById(R.id.et_loaned_user).performClick();
        Launch.settle();
        Loans.pickInSheet((FragmentActivity) add, "Administrator");
        ((EditText) add.findViewById(R.id.et_comments)).setText("Back");
        shadowOf(add).clickMenuItem(R.id.btn_submit);
        Launch.settle();
        System.out.println("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " finishing " + add.isFinishing());
        System.out.println(server.store.loans.get(0));
    }
}
