/*
 * Exposes api.identityProviders as a suspending repository extension and returns its result
 * unchanged.
 */
package app.component.data

import com.timehop.data.UserRepository

suspend fun UserRepository.identityProvidersCoroutine() =
    api.identityProviders()
