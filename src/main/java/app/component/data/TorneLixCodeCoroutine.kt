/*
 * Requests a new code for the TorneLix audience and falls back to the given code when the response
 * has no body.
 */
package app.component.data

import com.timehop.data.Audience
import com.timehop.data.CodeRequest
import com.timehop.data.ShortLivedCode

class TorneLixCodeCoroutine(
  val repository: ShortLivedCodeRepository
) {
  suspend fun invoke(response: ShortLivedCode): ShortLivedCode =
    repository.timehopService.generateCode(CodeRequest(Audience.TorneLix))
      .body() ?: response
}
