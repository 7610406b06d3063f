/*
 * Suspend block: a non-null value goes to f with key; a null value calls e and then removes key
 * from a_5; SettingsCache.a then runs with cache.
 */
package settings.cache

class SettingsConfigUpdate(
    val value: Any?,
    val key: j2.d_2.a_2<Any>,
    val cache: SettingsCache,
) : suspend (j2.a_2) -> Unit {
    override suspend fun invoke(preferences: j2.a_2) {
        if (value != null) {
            preferences.f(key, value)
        } else {
            preferences.e()
            preferences.a_5.remove(key)
        }
        SettingsCache.a(cache, preferences)
    }
}
