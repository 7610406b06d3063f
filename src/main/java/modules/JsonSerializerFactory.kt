package modules

import core.JsonSerializer
import dagger.internal.Factory

class JsonSerializerFactory : Factory<JsonSerializer> {
    override fun get(): JsonSerializer = JsonSerializer()

    object InstanceHolder {
        @JvmField val INSTANCE = JsonSerializerFactory()
    }
}
