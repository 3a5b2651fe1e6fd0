/*
 * Holds an owner and a worker; invoking it always throws IllegalStateException.
 */
package app.work

import androidx.work.CoroutineWorker

class WorkerStartJob(
    private val owner: Any,
    private val worker: CoroutineWorker
) {
    suspend operator fun invoke() {
        throw IllegalStateException("Not implemented")
    }
}
