/*
 * Calls updateCards when the live list is null or its size differs from items; equal sizes skip
 * the call even if the contents differ.
 */
package app.banner.views

import androidx.lifecycle.MutableLiveData
import androidx.compose.runtime.MutableState
import com.timehop.component.Card

suspend fun syncCards(
   it: MutableLiveData<ArrayList<Card>>,
   items: MutableState<List<Card>>
) {
   it.value?.let { cards ->
      if (cards.size != items.value.size) {
         updateCards(it, items)
      }
   } ?: run {
      updateCards(it, items)
   }
}
