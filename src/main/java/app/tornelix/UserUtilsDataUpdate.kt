/*
 * Collects combined streak data and copies each emission's count and badge into the view model's
 * streak state.
 */
package app.tornelix

class UserUtilsDataUpdate(private val vm: SettingsViewModel) {

    suspend operator fun invoke() {
        // invoke returns only when this flow completes.
        vm.userStreakDataProvider.combinedUserStreakData.collect { combinedData ->
            vm.streakState.value = vm.streakState.value.copy(
                    streakDayCount = combinedData.streakCount,
                    streakCategoryText = combinedData.userBadge,
            )
        }
    }

}
