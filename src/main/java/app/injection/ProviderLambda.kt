/*
 * Returns the repository's data source, unchanged, each time it is invoked.
 */
package app.injection

class ProviderLambda(private val owner: ComponentsRepo) : () -> Any {
    override fun invoke(): Any = owner.dataSource
}
