package app.inject

import androidx.lifecycle.Observer

/**
 * Observer that hands each new value to [function]; [kind] tells which screen's handler this is
 * (the handlers share this one class).
 */
class LiveDataObserver(
    val kind: Int,
    val function: Function1<Any?, Any?>,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
