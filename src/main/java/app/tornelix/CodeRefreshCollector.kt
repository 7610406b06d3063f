/*
 * Forwards each incoming code to a downstream collector, first swapping an expired one for the
 * code regenerated inside the repository's store.
 */
package app.tornelix

import app.component.data.TorneLixCodeCoroutine
import com.timehop.data.ShortLivedCode
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date

class CodeRefreshCollector(
    private val collector: FlowCollector<ShortLivedCode>,
    private val viewModel: TorneLixViewModel
) :
    FlowCollector<ShortLivedCode> {
    override suspend fun emit(value: ShortLivedCode) {
        // A code expiring exactly now is not after its expiry, so it passes unchanged.
        val collect = if (Date().after(value.expires)) {
            viewModel.codeRepository.codeStore.updateData {
                TorneLixCodeCoroutine(viewModel.codeRepository).invoke(it)
            }
        } else {
            value
        }
        collector.emit(collect)
    }
}
