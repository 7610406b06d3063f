package app.component.data

import retrofit2.Response

class ResultListExtractor : (Response<*>) -> ArrayList<*>? {
  /**
   * Returns null for unsuccessful responses or a null body. A non-ArrayList body throws
   * ClassCastException.
   */
  override fun invoke(p1: Response<*>): ArrayList<*>? =
    p1.isSuccessful.takeIf { it }?.let { p1.body() } as ArrayList<*>?
}
