/*
 * Gives providers a flow that fails with FallbackError when collected, which sends the waterfall
 * on to the fallback unit.
 */
package com.timehop.advertising

import com.timehop.component.Card
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

abstract class AdCardProvider {
  fun fallbackErrorFlow(): Flow<Card> {
    return flow { FallbackError().let { throw it } }
  }
}
