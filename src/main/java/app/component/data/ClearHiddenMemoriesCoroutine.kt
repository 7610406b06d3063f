/*
 * Calls the day service to clear hidden memories for the current day hash, resetting
 * viewModelState to 0 only on success.
 */
package app.component.data

import retrofit2.Response

class ClearHiddenMemoriesCoroutine(
    private val repository: TimehopMemoryRepository
) {
    suspend operator fun invoke(): Response<*> {
        val dayHash = repository.dayManager.getDayHash()
        val response = repository.dayService.clearHiddenMemories(dayHash)
        if (response.isSuccessful) {
            repository.viewModelState.value = 0
        }
        return response
    }
}
