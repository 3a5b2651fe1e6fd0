package app.forms

import app.login.listeners.LoginResponseHandler
import kotlinx.coroutines.delay

class DelayedSearchJob(private val sequence: CharSequence?, private val callbackOwner: AssetFieldTextWatcher) {
    suspend operator fun invoke() {
        // Null input does nothing; otherwise the query is passed on after 200 ms.
        val query = sequence?.toString() ?: return
        delay(200L)
        (callbackOwner.owner as LoginResponseHandler).invoke(query)
    }
}
