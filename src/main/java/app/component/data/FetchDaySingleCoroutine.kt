/*
 * Fetches one day by date key plus the repository's day hash, returning the raw response.
 */
package app.component.data

import retrofit2.Response

class FetchDaySingleCoroutine(
    private val repository: ComponentsRepository,
    private val dateKey: String
) {
    suspend operator fun invoke(): Response<*> {
        return repository.dayService.fetchDay(dateKey, repository.dayHash())
    }
}
