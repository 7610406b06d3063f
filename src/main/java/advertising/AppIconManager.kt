/*
 * Contract for switching the launcher icon and for reading or observing the chosen CustomIcon.
 */
package advertising

import com.timehop.utilities.CustomIcon
import kotlinx.coroutines.flow.Flow

interface AppIconManager {
    fun changeIconIfNeeded()
    fun currentIconComponentName(): String

    fun setSelectedIcon(selectedIcon: CustomIcon)

    fun selectedIconFlow(): Flow<CustomIcon>
}
