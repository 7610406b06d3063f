/*
 * Keeps only Media or Album components; input that isn't a Content fails the cast.
 */
package app.component.data

import com.timehop.component.Album
import com.timehop.component.Content
import com.timehop.component.Media

class MediaOrAlbumFilter : (Any?) -> Any? {
    override fun invoke(component: Any?): Any {
        val component = component as Content
        return component is Media || component is Album
    }
}
