/*
 * Maps a Year to its cards; other input fails the cast.
 */
package app.component.data

import com.timehop.component.Year

class YearCardsMapper : (Any?) -> Any? {
    override fun invoke(year: Any?): Any? {
        return (year as Year).cards
    }
}
