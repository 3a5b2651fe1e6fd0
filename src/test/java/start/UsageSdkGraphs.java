package start;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.IdentityHashMap;
import java.util.Map;

import kotlin.Lazy;

/**
 * The usage SDK keeps its services in lazy holders, built once per process. Robolectric starts every test's
 * Application in one JVM, so each test Application calls {@link #reset()} before it starts: every holder is
 * built anew for it, as in a new process.
 */
public final class UsageSdkGraphs {
    private static final String[] GRAPHS = {
            "com.zoho.apptics.core.di.AppticsCoreGraph", "com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph",
            "com.zoho.apptics.feedback.di.AppticsFeedbackGraph", "com.zoho.apptics.crash.AppticsCrashGraph"};
    private static final String[] MODULES = {
            "com.zoho.apptics.analytics.AnalyticsModuleImpl", "com.zoho.apptics.feedback.AppticsFeedbackModuleImpl",
            "com.zoho.apptics.crash.AppticsCrashTracker", "com.zoho.apptics.appupdates.AppUpdateModuleImpl"};
    /** Each holder's builder, kept from the first time it was seen (a built holder drops it). */
    private static final Map<Object, Object> BUILDERS = new IdentityHashMap<>();

    private UsageSdkGraphs() {}

    public static void reset() {
        try {
            for (String graph : GRAPHS) resetHolders(Class.forName(graph), null);
            for (String module : MODULES) {
                Class<?> c = Class.forName(module);
                Object instance = c.getField("INSTANCE").get(null);
                for (; c != Object.class; c = c.getSuperclass()) resetHolders(c, instance);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("usage SDK graph not reset", e);
        }
    }

    private static void resetHolders(Class<?> c, Object instance) throws ReflectiveOperationException {
        for (Field f : c.getDeclaredFields()) {
            if (!Lazy.class.isAssignableFrom(f.getType()) || Modifier.isStatic(f.getModifiers()) != (instance == null)) continue;
            f.setAccessible(true);
            Object holder = f.get(instance);
            if (holder == null) continue;
            Field builder = field(holder.getClass(), "initializer");
            Field value = field(holder.getClass(), "_value");
            if (!BUILDERS.containsKey(holder)) BUILDERS.put(holder, builder.get(holder));
            builder.set(holder, BUILDERS.get(holder));
            value.set(holder, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null));
        }
    }

    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
