/*
 * Serializes the repository's stored tree with buildJson, sends it to savePersonalizations and
 * returns the raw service result.
 */
package app.personalization

class PersonalizationUploader(
    private val repository: PersonalizationRepository,
) {
    suspend fun upload(): Any? {
        val apiService = repository.apiClient.getApiService()
        val payload = repository.buildJson()
        return apiService.savePersonalizations(payload)
    }
}
