/*
 * Exercises ContentSourceRepository against a Room database: server content sources are written
 * for one user, read back through the accounts() flow, and then have an account flag updated. Each
 * repository instance is bound to a user id, so every user sees the same sources but only their
 * own accounts. Reads go through LiveData on the Robolectric main looper, which must be idled
 * before any value appears.
 */
package com.timehop.content

import android.content.Context
import android.os.Looper
import androidx.lifecycle.asLiveData
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.timehop.TimehopApplication
import com.timehop.data.Account
import com.timehop.data.ContentSourceAccounts
import com.timehop.data.Source
import com.timehop.room.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.timehop.data.ContentSource as ServerSource

@RunWith(RobolectricTestRunner::class)
class ContentSourceRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The connection repository comes from the application's dependency graph, so the test relies
     * on the app being a TimehopApplication.
     */
    private val connections = (context as TimehopApplication).appComponent.getConnectionRepository()

    // Opening the database creates the v11 tables and checks them against the schema.
    private val db = Room.databaseBuilder(context, AppDatabase::class.java, "app.db")
        .allowMainThreadQueries().setQueryExecutor { it.run() }.build()

    /**
     * Turns the flow into LiveData and observes it forever so that it stays active, then idles the
     * main looper so the first emission is delivered. The !! fails the test if nothing arrived.
     * Main-thread queries and an inline query executor keep every Room call on the test thread.
     */
    private fun read(repository: ContentSourceRepository): List<ContentSourceAccounts> {
        val accounts = repository.accounts().asLiveData()
        accounts.observeForever {}
        shadowOf(Looper.getMainLooper()).idle()
        return accounts.value!!
    }

    @Test
    fun storesAndReadsContentSourcesPerUser() {
        val ann = ContentSourceRepository(db, connections, 1)
        ann.setContentSources(listOf(
            ServerSource(Source.Facebook, "Facebook", position = 1,
                accounts = listOf(Account(Source.Facebook, "ann", unauthorized = true, externalAccountId = "fb-1"))),
            ServerSource(Source.Photos, "Photos", position = 0),
        ))

        val stored = read(ann)
        // Position decides the order: Photos (position 0) comes first even though Facebook was
        // passed first.
        assertEquals(listOf(Source.Photos, Source.Facebook), stored.map { it.contentSource.source })
        assertEquals(listOf("ann"), stored[1].accounts!!.map { it.username })
        assertEquals(true, stored[1].accounts!!.single().unauthorized)
        // The Photos source was built without a connected argument and reads back as false.
        assertEquals(false, stored[0].contentSource.connected)

        // Another user sees the sources but none of the first user's accounts.
        assertEquals(listOf(0, 0), read(ContentSourceRepository(db, connections, 2)).map { it.accounts!!.size })

        // Clears the flag on user 1's Facebook account, which the next read shows as unauthorized
        // = false.
        ann.setNeedsAuthorization(Source.Facebook, false)
        assertEquals(false, read(ann)[1].accounts!!.single().unauthorized)
    }
}
