/*
 * Builds a new ApiBuilder on each get() from the OkHttpClient and Gson that the providers give;
 * both are read at call time.
 */
package network

import com.google.gson.Gson
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient

class ApiBuilderFactory(private val okHttpClientProvider: Provider<OkHttpClient>,
                        private val converterProvider: Provider<Gson>) : Factory<ApiBuilder> {

    override fun get(): ApiBuilder = ApiBuilder(okHttpClientProvider.get(), converterProvider.get())
}
