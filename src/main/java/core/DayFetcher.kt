package core

import com.timehop.api.DayService
import com.timehop.session.DayManager

/**
 * Pairs the day manager, which knows the day to show, with the service that fetches it.
 */
class DayFetcher(val dayManager: DayManager, val dayService: DayService)
