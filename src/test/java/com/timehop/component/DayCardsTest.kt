/*
 * Checks how dayCards turns a day's components into the ordered cards of a day: the given intro
 * card first, then each year's memories, then the outro wrapped by the supplied factory. Small
 * builders make metadata, photos, texts and years whose timestamps double as their ids, so the
 * assertions can read card order from createdAt. One test covers a full day with an album and an
 * empty year. The other covers a day with no Outro, where the factory is never called.
 */
package com.timehop.component

import com.timehop.component.metadata.ColorPalette
import com.timehop.component.metadata.Metadata
import com.timehop.component.metadata.Tracking
import com.timehop.data.Source
import com.timehop.fourdotzero.R
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DayCardsTest {

    /**
     * The id embeds the time, so items built from different times differ; the remaining arguments
     * are the same for every item.
     */
    private fun metadata(time: Long) = Metadata(Date(time), Source.Facebook, "id$time", null, false)
    private fun photo(time: Long) = Media("photo", metadata(time), Tracking("photo"), "https://img/$time.jpg", "caption $time", null, null)
    private fun text(time: Long) = Text("text_post", metadata(time), Tracking("text_post"), null, "post $time")
    /**
     * Builds a year that spans one second from start. Its banner title is the start time as text,
     * which is how the test later tells which year a card belongs to; the palette string "sky" is
     * expected to come back as ColorPalette.Sky.
     */
    private fun year(start: Long, vararg cards: Content) =
        year(Date(start), Date(start + 1000), "sky", Banner("${start}"), cards.toList(), false)

    @Test
    fun cardsRunFromIntroThroughTheYearsToOutro() {
        val intro = Card(R.layout.component_intro, Intro(subtitle = "Dec 15"))
        val outro = Outro("See you tomorrow", "", Outro.Streak("1 day"))
        val album = Album(metadata(15), Tracking("album"), listOf(photo(16), photo(17)), null)
        val older = year(10, photo(11), text(12))
        val newer = year(20, album)
        // The input is out of order, with the outro second and the newer year before the empty and
        // older ones, so the assertions show that dayCards orders by time and puts the outro last
        // wherever it sits in the list.
        val day = listOf(Intro("Title", "Dec 15"), outro, newer, year(30), older)

        // The lambda wraps the day's Outro in a card; the assertSame below shows the component is
        // passed through as the same object.
        val cards = dayCards(intro, day) { Card(R.layout.component_outro, it) }

        assertSame(intro, cards.first())
        assertSame(outro, cards.last().component)
        // Years oldest first, the album broken into its photos, the empty year and the day's intro left out.
        val middle = cards.subList(1, cards.size - 1)
        assertEquals(listOf("photo", "text_post", "photo", "photo"), middle.map { it.component.type() })
        // Worked order: the older year (start 10) gives 11 and 12, then the newer year (start 20)
        // gives the album's photos 16 and 17; the album's own time 15 never appears.
        assertEquals(listOf(11L, 12L, 16L, 17L), middle.map { it.component.metadata()!!.createdAt.time })
        assertEquals(listOf(R.layout.component_photo, R.layout.component_text), middle.take(2).map { it.layoutId })
        // The last card is the album's second photo, and its banner is the newer year's, titled
        // "20" by year(20, ...).
        assertEquals("20", middle.last().banner!!.title)
        // Each memory keeps its year's palette, which colours its banner.
        assertEquals(listOf<Any?>(ColorPalette.Sky), middle.map { it.colorPalette }.distinct())
    }

    @Test
    fun dayWithoutOutroEndsWithItsMemories() {
        val intro = Card(R.layout.component_intro, Intro(subtitle = "Dec 15"))
        // error() throws if called, so the test passes only if the factory goes unused when the
        // list holds no Outro.
        val cards = dayCards(intro, listOf(year(10, text(11)))) { error("no outro") }
        assertEquals(listOf("intro", "text_post"), cards.map { it.component.type() })
    }
}
