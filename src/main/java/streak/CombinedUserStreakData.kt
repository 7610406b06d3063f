/*
 * Holds a user's memories count, streak count and badge together.
 */
package streak

data class CombinedUserStreakData(
    val memoriesCount: Int,
    val streakCount: Int,
    val userBadge: String,
)
