/*
 * Suspends on the repository's triggerUpdate and returns its Result unchanged.
 */
package app.component.data

import kotlin.Result

class TriggerUpdateContinuation(private val repository: TimehopMemoryRepository) {
    suspend operator fun invoke(): Result<Any?> {
        return repository.triggerUpdate()
    }
}
