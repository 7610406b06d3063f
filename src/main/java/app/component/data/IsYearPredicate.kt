/*
 * Returns true only when the given component is a Year.
 */
package app.component.data

import com.timehop.component.Year

object IsYearPredicate : (Any?) -> Any? {
    override fun invoke(component: Any?): Any = component is Year
}
