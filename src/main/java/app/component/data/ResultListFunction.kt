/*
 * Adapts the list extractor to an RxJava Function so it can be used in map operators.
 */
package app.component.data

import retrofit2.Response

class ResultListFunction(val mapper: ResultListExtractor) : io.reactivex.functions.Function<Response<*>, ArrayList<*>?> {
  override fun apply(t: Response<*>): ArrayList<*>? = mapper.invoke(t)
}
