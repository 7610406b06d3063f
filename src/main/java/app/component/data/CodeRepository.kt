/*
 * Pairs the short-lived code data store with the API service, and exposes the stored codes as that
 * store's data flow.
 */
package app.component.data

import androidx.datastore.core.DataStore
import com.timehop.api.TimehopService
import com.timehop.data.ShortLivedCode
import kotlinx.coroutines.flow.Flow

class ShortLivedCodeRepository(
  val codeStore: DataStore<ShortLivedCode>,
  val timehopService: TimehopService,
) {
  val codes: Flow<ShortLivedCode> = codeStore.data
}
