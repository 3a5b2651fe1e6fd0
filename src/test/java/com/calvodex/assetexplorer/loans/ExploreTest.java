package com.calvodex.assetexplorer.loans;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.calvodex.assetexplorer.R;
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
public class ExploreTest {
    private AssetServer server;

    @Before
    public void startServer() { server = AssetServer.start(); }

    @After
    public void stopServer() { server.stop(); }

    @Test
    public void explore() throws Exception {
        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");
        Activity reg = Loans.loanPageButton(main, R.id.right_button_layout);
        Launch.settle();
        Screen.save(reg, "reg-1");
        shadowOf(reg).clickMenuItem(R.id.loan_registry_filter);
        Launch.settle();
        Screen.save(reg, "reg-2-sheet");
        for (androidx.fragment.app.Fragment f : ((FragmentActivity) reg).getSupportFragmentManager().getFragments()) System.out.println("frag " + f);
        RecyclerView rv = reg.findViewById(R.id.rv_loan_assets);
        Loans.tapRow(rv, "# LN-4");
        Activity det = Launch.next(Duration.ofMillis(100));
        Launch.settle();
        Screen.save(det, "det-1");
        ViewPager vp = det.findViewById(R.id.loandetails_view_pager);
        vp.setCurrentItem(1, false);
        Launch.settle();
        Screen.save(det, "det-2");
        RecyclerView assets = det.findViewById(R.id.rv_loaned_assets);
        Loans.row(assets, "PRJ-HO-02").performLongClick();
        Launch.settle();
        Screen.save(det, "det-3-mode");
        View ext = det.getWindow().getDecorView().findViewById(R.id.extend_loan_asset);
        System.out.println("ext " + ext);
        ext.performClick();
        Launch.settle();
        com.calvodex.assetexplorer.loandetails.view.ExtendLoanBottomSheet sh = Loans.shown((FragmentActivity) det, com.calvodex.assetexplorer.loandetails.view.ExtendLoanBottomSheet.class);
        System.out.println("sheet " + sh + " " + Screen.texts(det));
        sh.requireView().findViewById(R.id.et_loan_end_date).performClick();
        Launch.settle();
        android.app.DatePickerDialog dp = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, 30);
        dp.updateDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH));
        dp.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.settle();
        ((android.widget.EditText) sh.requireView().findViewById(R.id.et_comments)).setText("Project overran");
        sh.requireView().findViewById(R.id.btn_extend).performClick();
        Launch.settle();
        System.out.println("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " finishing " + det.isFinishing());
        det = Launch.next(Duration.ofMillis(100));
        Launch.settle();
        Screen.save(det, "det-4-extended");
        det.findViewById(R.id.bt_loan_history).performClick();
        Launch.settle();
        Activity hist = Launch.next(Duration.ofMillis(100));
        Launch.settle();
        Screen.save(hist, "hist-1");
    }
}
