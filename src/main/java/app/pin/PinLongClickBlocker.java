package app.pin;

import android.view.View;

/** Takes long presses on the PIN field, so no copy or paste menu opens. */
public final class PinLongClickBlocker implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
