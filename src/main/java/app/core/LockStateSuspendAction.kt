/*
 * Suspending extension on SdpUtil that waits for crashReporter.sync() to finish.
 */
package app.core

suspend fun SdpUtil.lockStateSuspendAction() {
    crashReporter.sync()
}
