package com.timehop.advertising

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.component.data.fetchUserCoroutine
import app.component.data.formatDate
import app.component.data.userStore
import app.di.NetworkDefaults
import com.applovin.sdk.AppLovinPrivacySettings
import com.timehop.TimehopApplication
import com.timehop.data.CachedUser
import com.timehop.data.Consent
import com.timehop.data.User
import com.vungle.ads.VunglePrivacySettings
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import screen.SignIn
import stubs.StandInBackend

/** The ad SDKs start with the app and take each signed-in user's privacy choices. */
@RunWith(RobolectricTestRunner::class)
class AdPrivacyTest {
    companion object {
        private lateinit var backend: StandInBackend

        @JvmStatic @BeforeClass
        fun startBackend() {
            backend = StandInBackend.start(0)
            System.setProperty(NetworkDefaults.BASE_URL_PROPERTY, backend.url())
        }

        @JvmStatic @AfterClass
        fun stopBackend() {
            System.clearProperty(NetworkDefaults.BASE_URL_PROPERTY)
            backend.stop()
        }
    }

    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()

    private fun birthday(yearsAgo: Int) = formatDate(Calendar.getInstance().apply { add(Calendar.YEAR, -yearsAgo) }.time)

    private fun await(reached: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !reached()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(reached())
    }

    /** The signed-in user changes (as a profile edit stores it), and the networks are waited on. */
    private fun change(user: (User) -> User, reached: () -> Boolean) {
        runBlocking { app.userStore.updateData { CachedUser(user(it.data)) } }
        await(reached)
    }

    @Test
    fun theSignedInUsersConsentDataSharingAndAgeReachTheAdNetworks() {
        backend.clientConfig.getAsJsonObject("legal").addProperty("is_subject_to_ccpa", true)
        SignIn.signUp(app)
        runBlocking {
            app.appComponent.sessionManager.fetchClientConfig()
            app.appComponent.dataManager.fetchUserCoroutine()
        }
        // A new user has no birthday, consent record or data-sharing choice yet: restricted, and
        // counted as consenting and sharing.
        await {
            AppLovinPrivacySettings.isAgeRestrictedUser(app) && AppLovinPrivacySettings.hasUserConsent(app) &&
                AppLovinPrivacySettings.isDoNotSell(app) && VunglePrivacySettings.getCCPAStatus() == true
        }
        change({ it.copy(birthday = birthday(30), consent = Consent(noLegislation = false),
            preferences = it.preferences.copy(dataSharing = false)) }) {
            !AppLovinPrivacySettings.isAgeRestrictedUser(app) && !AppLovinPrivacySettings.hasUserConsent(app) &&
                !AppLovinPrivacySettings.isDoNotSell(app) && VunglePrivacySettings.getCCPAStatus() == false
        }
        // Under 16 is age-restricted.
        change({ it.copy(birthday = birthday(15)) }) { AppLovinPrivacySettings.isAgeRestrictedUser(app) }
    }
}
