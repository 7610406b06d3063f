/*
 * Returns a successful response's body cast to a list, or null when the call did not succeed.
 */
package app.component.data

import retrofit2.Response

class ResultListExtractor : (Response<*>) -> ArrayList<*>? {
  override fun invoke(response: Response<*>): ArrayList<*>? =
    response.isSuccessful.takeIf { it }?.let { response.body() } as ArrayList<*>?
}
