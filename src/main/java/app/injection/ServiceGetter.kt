/*
 * Returns the provider's service on each call, with no caching here.
 */
package app.injection

class ServiceGetter(private val provider: ConfigProvider) : () -> Any? {
    override fun invoke(): Any? {
        return provider.service()
    }
}
