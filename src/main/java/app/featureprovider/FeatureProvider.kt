package app.featureprovider

import android.content.SharedPreferences

/**
 * The day screen's settings, read from the app's shared preferences.
 */
class FeatureProvider(val preferences: SharedPreferences)
