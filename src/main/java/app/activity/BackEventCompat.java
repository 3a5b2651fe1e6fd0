/*
 * Copies the touch position, progress and swipe edge out of a platform BackEvent into plain final
 * fields, reading each through a B_2 helper, and prints them in toString.
 */
package app.activity;

import B0.B_2;

import android.window.BackEvent;

public final class BackEventCompat {
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    public BackEventCompat(BackEvent backEvent) {
        // A null event fails here before any helper reads it.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        float fN = B_2.n(backEvent);
        float fO = B_2.o(backEvent);
        float fK = B_2.k(backEvent);
        int iM = B_2.m(backEvent);
        this.touchX = fN;
        this.touchY = fO;
        this.progress = fK;
        this.swipeEdge = iM;
    }

    @Override
    public final String toString() {
        return "BackEventCompat{touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + "}";
    }
}
