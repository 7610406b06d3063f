/*
 * Creates a new EnvironmentService on each call, passing the owner's context both directly and
 * inside an EnvironmentReader.
 */
package app.injection

import app.environment.EnvironmentReader
import app.environment.EnvironmentService

class ServiceFactoryLambda(
    private val owner: CoreParams,
    private val container: ServiceContainer
) : () -> Any {
    override fun invoke(): Any =
        EnvironmentService(owner.context, container.telemetryService, EnvironmentReader(owner.context))
}
