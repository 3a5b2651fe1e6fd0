package com.calvodex.assetexplorer.loans;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.addloanasset.view.AssetListLoanBottomSheet;
import com.calvodex.assetexplorer.loanasset.view.LoanRegistryFilterBottomSheet;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.util.Calendar;
import org.robolectric.shadows.ShadowDialog;
import start.Launch;
import stubs.assetserver.AssetServer;

/** Steps the loan tests share: the dashboard's Loan page, picker sheets and list rows, found by what they show. */
final class Loans {
    private Loans() {}

    /** Swipes the dashboard to its Loan page, taps one of its buttons (left = Add, middle = Return, right = List) and returns the screen it opens. */
    static Activity loanPageButton(Activity main, int buttonLayoutId) throws Exception {
        ViewPager pager = main.findViewById(R.id.viewPager);
        pager.setCurrentItem(1, false);
        Launch.settle();
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            TextView title = child.findViewById(R.id.title);
            if (title != null && main.getString(R.string.dashboard_title_loan).contentEquals(title.getText())) page = child;
        }
        assertNotNull("no Loan page on the dashboard", page);
        page.findViewById(buttonLayoutId).performClick();
        Launch.settle();
        return Launch.next(Duration.ofMillis(100));
    }

    /** Taps the entry showing text in the list of the picker sheet shown under the tag "dialog" (sites, users). */
    static void pickInSheet(FragmentActivity activity, String text) {
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull("no picker sheet", sheet);
        ListView list = sheet.requireView().findViewById(R.id.lv_list);
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (shows(row, text)) {
                list.performItemClick(row, i, i);
                Launch.settle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in the picker");
    }

    /** Opens the form's asset list (its "Select assets" field), taps the named assets and Done. */
    static void pickAssets(FragmentActivity form, String... names) {
        form.findViewById(R.id.chips_edittext).performClick();
        Launch.settle();
        AssetListLoanBottomSheet sheet = shown(form, AssetListLoanBottomSheet.class);
        assertNotNull("no asset list", sheet);
        RecyclerView list = sheet.requireView().findViewById(R.id.assets_list_view);
        for (String name : names) tapRow(list, name);
        sheet.requireView().findViewById(R.id.done).performClick();
        Launch.settle();
    }

    /** Taps the row of a list that shows text, scrolling to it first. */
    static void tapRow(RecyclerView list, String text) {
        View row = row(list, text);
        row.performClick();
        Launch.settle();
    }

    /** The laid-out row of a list that shows text (a child view that handles taps, or the row itself). */
    static View row(RecyclerView list, String text) {
        for (int pos = 0; pos < list.getAdapter().getItemCount(); pos++) {
            list.scrollToPosition(pos);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
            if (holder != null && shows(holder.itemView, text)) {
                View tappable = clickable(holder.itemView);
                return tappable != null ? tappable : holder.itemView;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = clickable(g.getChildAt(i));
                if (c != null) return c;
            }
        }
        return v.isLongClickable() ? v : null;
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Opens the registry's filter sheet from its toolbar and taps the filter with the given label. */
    static void filterRegistry(Activity registry, String label) {
        shadowOf(registry).clickMenuItem(R.id.loan_registry_filter);
        Launch.settle();
        LoanRegistryFilterBottomSheet sheet = shown((FragmentActivity) registry, LoanRegistryFilterBottomSheet.class);
        assertNotNull("no filter sheet", sheet);
        tapRow(sheet.requireView().findViewById(R.id.filter_list_view), label);
    }

    /** Sets the date picker dialog shown last to the day and taps its OK button. */
    static void pickDate(Calendar day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.settle();
    }

    /** Today plus the given number of days, at midnight (what the forms' dd/MM/yyyy fields stand for). */
    static Calendar day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** The text of the snackbar the activity shows, or null. */
    static String snackbar(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null || !text.isShown() ? null : text.getText().toString();
    }

    /** Lets a shown snackbar time out, so the screen can show the next one. */
    static void waitOutSnackbar() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** The stand-in server's record of the named asset. */
    static JsonObject asset(AssetServer server, String name) {
        return server.store.assets.stream().filter(a -> name.equals(a.get("name").getAsString())).findFirst().orElseThrow();
    }

    /** The stand-in server's record of the loan with the given custom id (LN-n). */
    static JsonObject loan(AssetServer server, String customId) {
        return server.store.loans.stream().filter(l -> customId.equals(l.get("custom_id").getAsString())).findFirst().orElseThrow();
    }

    /** The fragment of the given type the activity shows, or null. */
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }
}
