/*
 * Updates user streak data without passing any day components.
 */
package app.component.data

class UpdateUserStreakDataContinuation(
    private val repository: ComponentsRepository
) {
    suspend operator fun invoke() =
        repository.updateUserStreakData(dayComponents = null)
}
