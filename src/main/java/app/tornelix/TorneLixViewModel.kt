package app.tornelix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.component.data.ShortLivedCodeRepository
import com.timehop.data.ShortLivedCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.security.MessageDigest

class TorneLixViewModel(
    val codeRepository: ShortLivedCodeRepository
) : ViewModel() {

    /**
     * One MessageDigest serves every hash, and each digest(input) call resets it afterwards.
     */
    val digest: MessageDigest = MessageDigest.getInstance("SHA-256")

    val codeFlow: Flow<ShortLivedCode> = codeRepository.codes
    /**
     * This is a cold chain that runs codes, then refreshes expired ones, then hashes URLs. Each
     * collector starts its own collection of codes.
     */
    val hashUrlFlow: Flow<String> = HashUrlFlow(CodeRefreshFlow(codeFlow,this),this)

    /** The code on screen ran out: a new one is asked for once the stored one has expired. */
    fun newCode() = viewModelScope.launch { GenerateNewCode(this@TorneLixViewModel)() }
}
