/*
 * Produces hash links from codes: collecting it runs the refreshing code flow and maps every code
 * through a hash-link collector.
 */
package app.tornelix

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HashUrlFlow(
    private val codeRefreshFlow: CodeRefreshFlow,
    private val viewModel: TorneLixViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        codeRefreshFlow.collect(HashUrlCollector(collector, viewModel))
    }
}
