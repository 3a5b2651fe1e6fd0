package start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.sytabex.SytaBexListActivity;
import java.time.Duration;
import java.util.Calendar;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubs.assetserver.AssetServer;

/** Program B's asset loans from the start: the dashboard's loan card, taps on texts, sheets, date pickers, long presses. */
public final class LoansB {
    private LoansB() {}

    /** From the launcher through the login form and the dashboard's fifth card to the loan list, its first page loaded. */
    public static SytaBexListActivity loanList(AssetServer server, String user, String password) throws Exception {
        Activity dashboard = ProgramB.loggedIn(server, user, password);
        dashboard.findViewById(R.id.syncCard).performClick();
        Launch.settle();
        Activity list = Launch.next(Duration.ofMillis(100));
        Launch.settle();
        return (SytaBexListActivity) list;
    }

    /** The first shown view whose text is the given one, or null. */
    public static View find(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text as a person would: the nearest view around it that reacts to taps. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("nothing shows " + text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        Launch.settle();
    }

    /** The view of the sheet or dialog fragment the activity shows last. */
    public static View sheet(Activity activity) {
        java.util.List<Fragment> shown = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1).requireView();
    }

    /** Picks a day (and keeps the proposed time) in the date picker the app opened, then in its time picker. */
    public static void pickDate(Calendar day) {
        DatePickerDialog dates = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dates.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dates.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.settle();
    }

    /** Presses the list row that shows the text and holds it until a long press is recognised. */
    public static void longPress(View root, String text) {
        View row = find(root, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        View list = (View) row.getParent();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        Launch.settle();
    }

    /** Hands the finished screen's result back to the screen that started it for a result, as Android does. */
    public static void finished(Activity caller, Activity done) {
        assertEquals(true, done.isFinishing());
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        Launch.settle();
    }

    /** The snackbar text the activity shows, or null. */
    public static String snackbar(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null || !text.isShown() ? null : text.getText().toString();
    }

    /** The app's resources (for the texts it shows). */
    public static String text(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }
}
