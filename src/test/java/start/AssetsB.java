package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.zenderia.AssetListFragment;
import com.calvodex.sdp.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import stubs.assetserver.AssetServer;

/** Program B's asset screens from the dashboard: the all-assets list, its rows, search and the screens they open. */
public final class AssetsB {
    private AssetsB() {}

    /** Logs in as the given technician and opens all assets from the dashboard's card. */
    public static Activity allAssets(AssetServer server, String user, String password) throws Exception {
        Activity dashboard = ProgramB.loggedIn(server, user, password);
        dashboard.findViewById(R.id.allAssetsCard).performClick();
        Activity all = Launch.next(Duration.ofMillis(100));
        Launch.settle();
        return all;
    }

    /** The stand-in server's id of the named asset. */
    public static String idOf(AssetServer server, String name) {
        return server.store.assets.stream().filter(a -> name.equals(a.get("name").getAsString())).findFirst().orElseThrow().get("id").getAsString();
    }

    /** The list fragment the all-assets screen shows. */
    public static AssetListFragment list(Activity all) {
        return (AssetListFragment) ((FragmentActivity) all).getSupportFragmentManager().findFragmentById(R.id.fl_asset_holder);
    }

    /** The names of the rows the list holds (loaded, not only those on screen). */
    public static List<String> names(Activity all) {
        List<String> out = new ArrayList<>();
        for (Object a : list(all).assetsAdapter.getCurrentList()) out.add(((com.calvodex.sdp.assets.AssetModel) a).getName());
        return out;
    }

    /** Types a search and presses the keyboard's search key. */
    public static void search(Activity screen, String text) {
        EditText field = screen.findViewById(R.id.searchEditText);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Launch.settle();
    }

    /** The first view under root showing exactly this text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.getVisibility() == View.VISIBLE) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Taps the row (or other clickable) showing the text, as a finger would. */
    public static void tap(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("nothing shows " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Launch.settle();
    }

    /** Touches the list's row showing the text, holding the finger down for the given time (long press from 500 ms). */
    public static void press(RecyclerView list, String text, long holdMillis) {
        View row = withText(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        Launch.settle();
    }

    /** The screen the app asked for last since the previous call (not started), or null. */
    public static Intent asked() {
        Intent last = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last = i;
        return last;
    }
}
