/*
 * Fetches remote feature flags and copies the ones it recognizes into the session preferences; a
 * failed call or null body leaves the stored values untouched.
 */
package com.timehop.data

import app.component.data.FeatureFlagRepository
import androidx.datastore.preferences.core.edit
import timber.log.Timber

class RefreshFeatureFlags(
  private val repository: FeatureFlagRepository
) {

  suspend operator fun invoke() {
    val response = repository.timehopService.featureFlags()
    if (!response.isSuccessful) {
      Timber.w("Error obtaining feature flags")
      return
    }

    // Only save the remote feature flags if the service call was successful.
    val remoteFlags = response.body() ?: return
    // Only keys containing "android" are kept, and these are also the keys logged at the end.
    val flagsMap = remoteFlags.filter { it.key.contains("android") }

    repository.session.edit { session ->
      flagsMap.forEach { entry ->
        val flag = FeatureFlags.entries.firstOrNull { flag -> flag.preferencesKey.name == entry.key }
        flag?.let { session[it.preferencesKey] = entry.value }
      }
    }

    // This key is stored in its own edit even though it does not contain "android".
    remoteFlags["CONTENT_PREFETCHING"]?.let {
      repository.session.edit { session ->
        session[FeatureFlags.CONTENT_PREFETCHING.preferencesKey] = it
      }
    }

    Timber.d("Features enabled: %s", flagsMap.keys.joinToString(","))
  }
}
