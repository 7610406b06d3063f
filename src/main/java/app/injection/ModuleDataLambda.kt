/*
 * Returns the data source module's data each time it is invoked.
 */
package app.injection

class ModuleDataLambda(private val owner: ConfigHolder) : () -> Any {
    override fun invoke(): Any = owner.dataSourceModule().provideData()
}
