package app.di

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource

/**
 * A response body that has no bytes and null content type. Used for "fake" OkHttp responses.
 */
class EmptyResponseBody : ResponseBody() {
    override fun contentLength(): Long {
        return 0
    }

    override fun contentType(): MediaType? {
        return null
    }

    /**
     * Each call returns a new empty Buffer, so a read reaches end of stream at once.
     */
    override fun source(): BufferedSource {
        return Buffer()
    }
}
