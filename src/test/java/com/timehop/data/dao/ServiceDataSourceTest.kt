package com.timehop.data.dao

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.squareup.otto.Bus
import com.timehop.data.DatabaseHelper
import com.timehop.data.model.Service
import com.timehop.data.preferences.BooleanPreference
import com.timehop.data.preferences.StringPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Dagger 1 settings' service list: the services kept in the old ORMLite database come over to
 * the preference store on its first read, less those the app doesn't show, with the local photos last.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceDataSourceTest {
    @Test
    fun servicesOfTheOldDatabaseMoveToThePreferenceStore() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val prefs = app.getSharedPreferences("service_data_source_test", Context.MODE_PRIVATE)
        val legacy = LegacyServiceDataSource(app, DatabaseHelper(app), Bus(),
            BooleanPreference(prefs, "google_connected"), BooleanPreference(prefs, "google_banner_shown"))
        legacy.setServices(listOf(Service("twitter").setHandle("@then").setPosition(1),
            Service("myspace").setHandle("then").setPosition(2)))

        val store = PrefServiceDataSource(StringPreference(prefs, "services"), legacy, app)

        assertEquals(listOf("twitter", "local_photos"), store.services.map { it.serviceName })
        assertTrue(store.isConnected("twitter"))
        assertTrue(prefs.getString("services", "")!!.contains("@then"))
    }
}
