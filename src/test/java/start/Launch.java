package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts a program the way Android does: its manifest's launcher, then each activity that a screen starts. */
public final class Launch {
    private Launch() {}

    /** Creates and shows the activity that the manifest names as the launcher. */
    public static Activity launcher() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        String name = found.get(0).activityInfo.name;
        main.setClassName(app, name);
        return start(main);
    }

    /** Creates, starts and resumes the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the main looper run for the given time, then starts the activity that was asked for last, if any. */
    public static Activity next(Duration wait) throws ClassNotFoundException {
        shadowOf(Looper.getMainLooper()).idleFor(wait);
        Intent next = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) next = i;
        return next == null ? null : start(next);
    }

    /** Hands the result the finished screen set back to the screen that started it for a result, as Android does. */
    public static void returnResult(Activity caller, Activity finished) {
        if (!finished.isFinishing()) throw new AssertionError(finished + " has not finished");
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }

    /**
     * Runs the main looper until it is idle and no background worker (RxJava's io threads, coroutines' workers)
     * (OkHttp's call threads are named after their URL while they run)
     * is busy, so that network replies have come back; at most a few seconds.
     */
    public static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 8000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            main.idle();
            try { Thread.sleep(15); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            quiet = main.isIdle() && !workersBusy() ? quiet + 1 : 0;
        }
        main.idle();
    }

    private static boolean workersBusy() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            String name = t.getKey().getName();
            if ((name.startsWith("RxCachedThreadScheduler") || name.startsWith("DefaultDispatcher-worker") || name.startsWith("OkHttp"))
                    && t.getKey().getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }
}
