/*
 * Holds two public constant-reference int arrays, one with two entries and one with six.
 */
package app.assets.ui;

public abstract class ThemeAttrs {
    public static final int[] pairAttrs = new int[]{2130969597, 2130969600};
    public static final int[] groupAttrs = new int[]{2130969189, 2130969585, 2130969587, 2130969626, 2130969660, 2130969661};
}
