package app.inject

import androidx.lifecycle.Observer

/**
 * Observer that hands each new value to [function]; [kind] tells which screen's handler this is
 * (the handlers share this one class). A handled result is cleared to null (ModelTaskHelper.clear),
 * and that null is not handed on.
 */
class LiveDataObserver(
    val kind: Int,
    val function: Function1<Any?, Any?>,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value != null) function.invoke(value)
    }
}
