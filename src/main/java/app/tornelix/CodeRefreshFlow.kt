package app.tornelix

import com.timehop.data.ShortLivedCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold: nothing runs until collect. Each collection re-collects codeFlow through a new
 * CodeRefreshCollector.
 */
class CodeRefreshFlow(
    private val codeFlow: Flow<ShortLivedCode>,
    private val viewModel: TorneLixViewModel
) : Flow<ShortLivedCode> {
    override suspend fun collect(collector: FlowCollector<ShortLivedCode>) {
        // Passes codes on, replacing expired ones with a newly generated code
        codeFlow.collect(CodeRefreshCollector(collector, viewModel))
    }
}
