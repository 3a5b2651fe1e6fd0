package app.support


object SuspendingRunner {
    /**
     * Lets [action] collect the callbacks for [list], then runs every one of them. Later failures
     * are added to the first one as suppressed, and the first is thrown once all have run.
     */
    suspend fun runEachSuspending(list: List<*>, action: suspend (List<*>, MutableList<suspend () -> Unit>) -> Unit): Unit {
        val subscribers = arrayListOf<suspend () -> Unit>()
        action(list, subscribers)

        var failure: Throwable? = null
        // Every subscriber runs in collection order, even after one has failed.
        for (subscriber in subscribers) {
            try {
                subscriber()
            } catch (e: Throwable) {
                val first = failure
                if (first == null) failure = e else first.addSuppressed(e)
            }
        }
        // Nothing is thrown when all subscribers succeed or none were collected.
        failure?.let { throw it }
    }
}
