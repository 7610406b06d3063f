/*
 * Checks CustomTheme.shownFor: with no membership a paid theme such as Abe falls back to Auto, a
 * trial or subscription keeps the chosen paid theme, and Dark stays even without membership.
 */
package com.timehop.ui.data

import com.timehop.features.MembershipOption
import org.junit.Assert.assertEquals
import org.junit.Test

class CustomThemeTest {
    @Test
    fun paidThemesShowOnlyWithTrialOrSubscription() {
        assertEquals(CustomTheme.Auto, CustomTheme.Abe.shownFor(MembershipOption.None))
        assertEquals(CustomTheme.Space, CustomTheme.Space.shownFor(MembershipOption.Trial))
        assertEquals(CustomTheme.Wade, CustomTheme.Wade.shownFor(MembershipOption.Subscribed))
        assertEquals(CustomTheme.Dark, CustomTheme.Dark.shownFor(MembershipOption.None))
    }
}
