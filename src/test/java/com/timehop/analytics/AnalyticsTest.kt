/*
 * Checks Analytics' getLegacyState on users whose createdAt is seconds since the epoch: ten
 * minutes old is new, two hours returning, and an admin user gives admin.
 */
package com.timehop.analytics

import com.timehop.data.User
import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsTest {
    private fun state(secondsAgo: Long, admin: Boolean = false) = with(Analytics) {
        User(createdAt = System.currentTimeMillis() / 1000 - secondsAgo, admin = admin).getLegacyState()
    }

    @Test
    fun legacyStateIsNewWithinAnHourOfSignUp() {
        assertEquals("new", state(secondsAgo = 600))
        assertEquals("returning", state(secondsAgo = 7200))
        assertEquals("admin", state(secondsAgo = 600, admin = true))
    }
}
