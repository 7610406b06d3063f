/*
 * Turns each code into a link by hashing its text with the view model's digest and appending the
 * hash in Base64 as a query parameter.
 */
package app.tornelix

import android.util.Base64
import com.timehop.data.ShortLivedCode
import kotlinx.coroutines.flow.FlowCollector

class HashUrlCollector(
    private val collector: FlowCollector<String>,
    private val viewModel: TorneLixViewModel
) : FlowCollector<ShortLivedCode> {
    override suspend fun emit(value: ShortLivedCode) {
        val hashCode = viewModel.digest.digest(value.code.toByteArray())
        // DEFAULT encoding ends in a newline, which trim removes; '+' and '/' become '-' and '_',
        // while '=' padding stays.
        val hash = "https://codes.example?hash=" + Base64.encodeToString(hashCode, Base64.DEFAULT)
            .replace("+", "-")
            .replace("/", "_")
            .trim()
        collector.emit(hash)
    }
}
