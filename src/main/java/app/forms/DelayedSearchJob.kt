package app.forms

import app.login.listeners.LoginResponseHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedSearchJob(private val sequence: CharSequence?, private val callbackOwner: AssetFieldTextWatcher) {
    suspend operator fun invoke() {
        // Null input does nothing; otherwise the query is passed on after 200 ms.
        val query = sequence?.toString() ?: return
        delay(200L)
        (callbackOwner.owner as LoginResponseHandler).invoke(query)
    }

    /** Runs this job in the given scope; the caller keeps the Job to cancel it. */
    fun launchIn(scope: CoroutineScope): Job = scope.launch { invoke() }
}
