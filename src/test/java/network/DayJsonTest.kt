/*
 * Parses day JSON into lists of Component with the Gson instance from the app's converter factory,
 * and checks how elements are read by their type field. Elements of an unknown type, or elements
 * lacking data such as a photo's url, are left out of the list. A source name is mapped onto a
 * Source value. A bad value nested inside one element drops that element alone, and the rest of
 * the list still parses.
 */
package network

import com.google.gson.reflect.TypeToken
import com.timehop.component.Component
import com.timehop.component.Intro
import com.timehop.component.Media
import com.timehop.component.Year
import com.timehop.data.Source
import modules.JsonConverterFactory
import modules.UserHolderFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DayJsonTest {
    private val gson = JsonConverterFactory(UserHolderFactory.InstanceHolder.INSTANCE).get()

    @Test fun theDaysComponentsAreReadByTypeAndUnknownOrBrokenOnesDropped() {
        val json = """[
          {"type": "intro", "data": {"title": "Tuesday, December 15", "subtitle": "1 memory"}},
          {"type": "poll", "data": {"question": "?"}},
          {"type": "photo", "data": {"caption": "no url, so dropped"}},
          {"type": "year", "data": {"banner": {"title": "1 year ago", "subtitle": "2025"},
            "color_palette": {"name": "sky"}, "time_boundaries": {"start": 1765756800, "end": 1765843199},
            "cards": [{"type": "photo", "data": {"metadata": {"created_at": 1765800000, "source": "camera_roll",
              "source_id": "m1"}, "analytics": {}, "url": "http://127.0.0.1/media/m1.png", "caption": "Snow"}}]}}
        ]"""
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // reads each element as a Component.
        val day: ArrayList<Component> = gson.fromJson(json, object : TypeToken<ArrayList<Component>>() {}.type)

        // poll is an unknown type and the first photo has no url, so only intro and year remain,
        // in input order.
        assertEquals(listOf("intro", "year"), day.map { it.type() })
        assertEquals("1 memory", (day[0] as Intro).subtitle)
        val photo = (day[1] as Year).cards.single() as Media
        assertEquals("http://127.0.0.1/media/m1.png", photo.url)
        assertEquals("Snow", photo.caption)
    }

    @Test fun aCardFromTheFoursquareSourceNameReadsAsSwarm() {
        val json = """[{"type": "photo", "data": {"metadata": {"created_at": 1765800000, "source": "foursquare",
          "source_id": "c1"}, "analytics": {}, "url": "http://127.0.0.1/media/c1.png"}}]"""
        val day: ArrayList<Component> = gson.fromJson(json, object : TypeToken<ArrayList<Component>>() {}.type)

        assertEquals(Source.Swarm, (day.single() as Media).metadata.source)
    }

    @Test fun aBrokenNestedValueDropsOnlyItsOwnElement() {
        val json = """[
          {"type": "photo", "data": {"url": "http://127.0.0.1/media/m2.png",
            "button_action": {"type": "webview", "button_background_color": "not a colour", "text": "Open"}, "caption": "x"}},
          {"type": "intro", "data": {"title": "Tuesday, December 15", "subtitle": "1 memory"}}
        ]"""
        val day: ArrayList<Component> = gson.fromJson(json, object : TypeToken<ArrayList<Component>>() {}.type)

        // The photo's button colour cannot be read, so that photo is dropped while the intro after
        // it still parses.
        assertEquals(listOf("intro"), day.map { it.type() })
    }
}
