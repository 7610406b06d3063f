package network

import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Converter

class ApiBuilderFactory(private val okHttpClientProvider: Provider<OkHttpClient>,
                        private val converterProvider: Provider<Converter.Factory>) : Factory<ApiBuilder> {

    override fun get(): ApiBuilder = ApiBuilder(okHttpClientProvider.get(), converterProvider.get())
}
