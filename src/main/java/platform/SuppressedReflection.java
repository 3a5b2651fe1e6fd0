/*
 * Looks up Throwable's public addSuppressed method taking a single Throwable, once when the class
 * loads, and keeps it for reflective calls.
 */
package platform;

import java.lang.reflect.Method;

import runtime.RuntimeChecks;

public abstract class SuppressedReflection {
    public static final Method addSuppressedMethod;

    static {
        Method[] methods = Throwable.class.getMethods();
        Method method = null;
        int length = methods.length;
        for (int i = 0; i < length; i += 1) {
            // Methods named addSuppressed with another parameter list are skipped. The first match
            // ends the search, and the field stays null if there is none.
            Method method1 = methods[i];
            if (RuntimeChecks.areEqual(method1.getName(), "addSuppressed")) {
                Class[] parameterTypes = method1.getParameterTypes();
                Class cls = null;
                if (parameterTypes.length == 1) {
                    cls = parameterTypes[0];
                }
                if (RuntimeChecks.areEqual(cls, Throwable.class)) {
                    method = method1;
                    break;
                }
            }
        }
        addSuppressedMethod = method;
        int length2 = methods.length;
        for (int i2 = 0; i2 < length2; i2 += 1) {
            if (RuntimeChecks.areEqual(methods[i2].getName(), "getSuppressed")) {
                break;
            }
        }
    }
}
