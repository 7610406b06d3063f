package app.tornelix

import kotlinx.coroutines.withContext
import ui.theme.ThemeInfo
import ui.theme.defaultErrorState

/**
 * The last provider with an identity is chosen; the error state is shown when none has
 * one, including on an empty list.
 */
internal suspend fun AuthenticateCoroutine(viewModel: SettingsViewModel) {
    // Loading shows until a result is known.
    viewModel.loadingState.value = ThemeInfo(true)
    val identityProviders = withContext(viewModel.userRepository.appState.ioDispatcher()) {
        viewModel.service.identityProviders()
    }.body()
    viewModel.loadingState.value =
        if (identityProviders != null) {
            // The last provider that carries an identity is used to log in
            val provider = identityProviders.lastOrNull { it.identity != null }?.provider
            if (provider != null) {
                viewModel.sessionManager.startLogin(provider)
                // Loading is cleared once login has started.
                ThemeInfo()
            } else {
                defaultErrorState()
            }
        } else {
            defaultErrorState()
        }
}
