package modules

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.timehop.api.adapters.AdBridgeAdapter
import com.timehop.api.adapters.ComponentTypeAdapterFactory
import component.UserHolder
import dagger.internal.Factory
import javax.inject.Provider

class JsonConverterFactory(private val userHolderProvider: Provider<UserHolder>) : Factory<Gson> {
    /**
     * The day's component lists go through ComponentTypeAdapterFactory; the parts it reads by
     * reflection map camelCase fields to snake_case keys, e.g. deepLink reads "deep_link".
     */
    override fun get(): Gson = GsonBuilder()
        .registerTypeAdapterFactory(ComponentTypeAdapterFactory(userHolderProvider.get()))
        .registerTypeAdapterFactory(AdBridgeAdapter())
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create()
}
