/*
 * Runs the worker's doWork and completes its future with the result or any thrown exception; the
 * suppression reaches that otherwise invisible member.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.work

import androidx.work.CoroutineWorker

class DoWorkJob(private val worker: CoroutineWorker) {
    suspend operator fun invoke() {
        try {
            val result = worker.doWork()
            worker.future.set(result)
        } catch (e: Throwable) {
            worker.future.setException(e)
        }
    }
}
