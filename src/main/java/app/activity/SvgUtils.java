/*
 * Collects independent static helpers that share no state. It has exact-match parsers that turn
 * gradient-spread and unit names into codes starting at 1, and small tables that map codes to
 * booleans or alignment names. It also has two checks that read the k4.a_2.b flag and may ask
 * Conscrypt about a FIPS build, arithmetic and string builders, typed preference reads through
 * o1.b_2, and a builder for the non-null-parameter exception. Unknown codes in the int tables end
 * in throw null, which raises NullPointerException.
 */
package app.activity;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.F0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.U_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;

import java.util.Collections;
import java.util.HashMap;

import m2.H0_2;

import org.xml.sax.Attributes;

public abstract class SvgUtils {
    /**
     * Matching is case-sensitive: "pad" gives 1, "reflect" 2 and "repeat" 3, while "Pad" or any
     * other name throws IllegalArgumentException.
     */
    public static int parseGradientSpread(String str) {
        if (str == null) {
            throw new NullPointerException("Name is null");
        }
        if (str.equals("pad")) {
            return 1;
        }
        if (str.equals("reflect")) {
            return 2;
        }
        if (str.equals("repeat")) {
            return 3;
        }
        throw new IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.GradientSpread.".concat(str));
    }

    /**
     * Codes run 1 to 9 in the order px, em, ex, in, cm, mm, pt, pc, percent; the percent unit must
     * be spelled out, so "%" throws IllegalArgumentException.
     */
    public static int parseUnit(String str) {
        if (str == null) {
            throw new NullPointerException("Name is null");
        }
        if (str.equals("px")) {
            return 1;
        }
        if (str.equals("em")) {
            return 2;
        }
        if (str.equals("ex")) {
            return 3;
        }
        if (str.equals("in")) {
            return 4;
        }
        if (str.equals("cm")) {
            return 5;
        }
        if (str.equals("mm")) {
            return 6;
        }
        if (str.equals("pt")) {
            return 7;
        }
        if (str.equals("pc")) {
            return 8;
        }
        if (str.equals("percent")) {
            return 9;
        }
        throw new IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.Unit.".concat(str));
    }

    public static boolean isFipsEnabled(int mode) {
        // Mode 1 goes to isFipsDisabled and every other mode goes to isConscryptFips; neither of
        // those reads mode.
        return mode != 1 ? isConscryptFips(mode) : isFipsDisabled(mode);
    }

    public static final boolean isFipsDisabled(int mode) {
        return !k4.a_2.b.get();
    }

    public static final boolean isConscryptFips(int mode) {
        // When the k4.a_2.b flag is false the answer is true without touching Conscrypt.
        if (!k4.a_2.b.get()) {
            return true;
        }
        Boolean isFipsBuild;
        try {
            // Looked up by reflection so the class loads without Conscrypt present; any failure,
            // including a missing class or method, is logged and counts as false.
            isFipsBuild = (Boolean) Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild", new Class[0]).invoke(null, new Object[0]);
        } catch (Exception e) {
            k4.a_2.a.info("Conscrypt is not available or does not support checking for FIPS build.");
            isFipsBuild = Boolean.FALSE;
        }
        return isFipsBuild;
    }

    public static boolean isSupportedMode(int value) {
        // 1 and 2 give true, and 3 and 4 give false.
        if (value == 1 || value == 2) {
            return true;
        }
        if (value == 3) {
            return false;
        }
        if (value == 4) {
            return false;
        }
        throw null;
    }

    public static boolean isSupportedFlag(int value) {
        // Odd codes 1 and 3 give true, and even codes 2 and 4 give false; anything else throws
        // NullPointerException.
        if (value == 1) {
            return true;
        }
        if (value == 2) {
            return false;
        }
        if (value == 3) {
            return true;
        }
        if (value == 4) {
            return false;
        }
        throw null;
    }

    /**
     * Example: value 5, offset 2, scale 3, base 1 gives (5 - 2) * 3 + 1 = 10.
     */
    public static float interpolate(float value, float offset, float scale, float base) {
        return ((value - offset) * scale) + base;
    }

    public static int combineHash(int value, int first, int second) {
        return U_2.y(value) + first + second;
    }

    /**
     * Integer division truncates before the offset is added, so 7, 3, 2, 1, 0 gives 21 / 2 = 10,
     * plus 1 = 11, then max(11, 0) = 11. The product is computed in int and wraps on overflow.
     */
    public static int clampedScale(int value, int multiplier, int divisor, int offset, int minimum) {
        return Math.max((value * multiplier) / divisor + offset, minimum);
    }

    /**
     * Sum and product wrap in int arithmetic, so the result can be negative.
     */
    public static int hashOf(String str, int offset, int multiplier) {
        return (str.hashCode() + offset) * multiplier;
    }

    public static int getElementTypeOrdinal(Attributes attributes, int index) {
        return H0_2.a(attributes.getLocalName(index)).ordinal();
    }

    public static c3.a_2 wrapUnmodifiable(HashMap map, int value) {
        Collections.unmodifiableMap(new HashMap(map));
        return new c3.a_2(value);
    }

    public static Float getFloatPreference(Float defaultValue, o1.b_2 preferences, String str) {
        return preferences.getFloat(str, defaultValue);
    }

    public static Integer getIntPreference(Integer defaultValue, o1.b_2 preferences, String str) {
        return preferences.getInt(str, defaultValue);
    }

    public static Long getLongPreference(Long defaultValue, o1.b_2 preferences, String str) {
        return preferences.getLong(str, defaultValue);
    }

    /**
     * Example: first 3, second 4, prefix "k", separator ":" gives "k3:4".
     */
    public static String buildKey(int first, int second, String prefix, String separator) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    public static String concatWithInt(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * Writes into the caller's builder, so sb still holds both strings after the call.
     */
    public static String appendTwo(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static StringBuilder concatThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    public static HashMap singletonMap(Class cls, c3.a_2 value) {
        HashMap map = new HashMap();
        map.put(cls, value);
        return map;
    }

    /**
     * If str equals str3 the second put overwrites the first, leaving a single entry that holds
     * str4.
     */
    public static HashMap mapOfPairs(String str, String str2, String str3, String str4) {
        HashMap map = new HashMap();
        map.put(str, str2);
        map.put(str3, str4);
        return map;
    }

    /**
     * Only flag 0 throws; any other flag returns at once.
     */
    public static void throwIfNull(int flag, String paramName) {
        if (flag == 0) {
            // skip the frames of y6.i to report its caller
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String name = y6.i.class.getName();
            int index;
            for (index = 0; !stackTrace[index].getClassName().equals(name); index++) {}
            for (; stackTrace[index].getClassName().equals(name); index++) {}
            StackTraceElement stackTraceElement = stackTrace[index];
            // The message names that caller's class and method and the parameter; y6.i.g receives
            // the exception and the y6.i class name before it is thrown.
            NullPointerException nullPointerException = new NullPointerException(v.u_2.f("Parameter specified as non-null is null: method ", stackTraceElement.getClassName(), ".", stackTraceElement.getMethodName(), ", parameter ").append(paramName).toString());
            y6.i.g(nullPointerException, y6.i.class.getName());
            throw nullPointerException;
        }
    }

    public static void putPair(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        // Values are boxed, and if both keys are equal the map keeps only secondValue.
        map.put(firstKey, Integer.valueOf(firstValue));
        map.put(secondKey, Integer.valueOf(secondValue));
    }

    public static void requireNullN0(n0_2 value) {
        // Only null passes; any instance throws ClassCastException.
        if (value != null) {
            throw new ClassCastException();
        }
    }

    public static void requireNullF0(F0_2 value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    public static void appendAll(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    /**
     * Codes 1 to 9 map to names from NONE to CENTER_Y; 0 or anything above 9 throws
     * NullPointerException.
     */
    public static String alignmentName(int value) {
        switch (value) {
            case 1:
                return "NONE";
            case 2:
                return "LEFT";
            case 3:
                return "TOP";
            case 4:
                return "RIGHT";
            case 5:
                return "BOTTOM";
            case 6:
                return "BASELINE";
            case 7:
                return "CENTER";
            case 8:
                return "CENTER_X";
            case 9:
                return "CENTER_Y";
            default:
                throw null;
        }
    }
}
