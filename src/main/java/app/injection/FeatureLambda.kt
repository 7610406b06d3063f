/*
 * Returns the feature module's data each time it is invoked.
 */
package app.injection

class FeatureLambda(private val owner: ConfigHolder) : () -> Any {
    override fun invoke(): Any = owner.featureModule().provideFeatureData()
}
