/*
 * Returns the stored tree from the owner's repository, which must be a PersonalizationLaunchTask
 * or the cast throws.
 */
package priberel

import app.core.RepositoryOwner
import app.personalization.PersonalizationLaunchTask

class PreferencesRefresher(
    private val owner: RepositoryOwner,
) {
    suspend fun refresh(): Any? {
        return (owner.repository as PersonalizationLaunchTask).loadTree()
    }
}
