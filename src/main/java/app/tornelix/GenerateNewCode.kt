/*
 * Waits for the first code from the view model's flow and, only if its expiry has passed, replaces
 * it in the repository's store with a regenerated code; nothing is returned.
 */
package app.tornelix

import kotlinx.coroutines.flow.first
import app.component.data.TorneLixCodeCoroutine
import java.util.Date

class GenerateNewCode(private val viewModel: TorneLixViewModel) {
    suspend operator fun invoke() {
        viewModel.codeFlow.first().expires.let { exp ->
            when {
                Date().after(exp) -> viewModel.codeRepository.codeStore.updateData {
                    TorneLixCodeCoroutine(viewModel.codeRepository).invoke(it)
                }
                else -> exp
            }
        }
    }
}
