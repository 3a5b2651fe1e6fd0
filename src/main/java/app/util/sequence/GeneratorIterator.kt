package app.util.sequence

import app.seed.InitialValueProvider
import java.util.NoSuchElementException

internal class GeneratorIterator<T>(private val sequence: IterableHolder) : Iterator<T> {

    private var nextState: Int = -2 // -2 for "initial value pending", -1 for "next value pending", 0 for "done", 1 for "next value is calculated"
    private var nextValue: T? = null

    /**
     * The first call takes the seed value; later calls apply the transform to the previous value.
     * A null result ends the sequence with state 0.
     */
    fun calcNext() {
        nextValue = if (nextState == -2)
            InitialValueProvider.initialValue() as T? // nextValue is ignored in this case
        else
            (sequence.source as TransformFunction<T, T>).invoke(nextValue!!)

        nextState = if (nextValue == null) 0 else 1
    }

    override fun next(): T {
        // Computes lazily, so calling hasNext several times before next does not skip values.
        if (nextState < 0) calcNext()

        if (nextState == 0) throw NoSuchElementException()
        val result = nextValue as T

        // nextValue is kept: the following value is computed from it
        nextState = -1

        return result
    }

    override fun hasNext(): Boolean {
        if (nextState < 0) calcNext()

        return nextState == 1
    }
}
