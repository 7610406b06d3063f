/*
 * Builds a new ReportingService on each call. It gets the holder's reporting source, a background
 * worker fetched under the Reporting worker name and the container's logger.
 */
package app.injection

import app.reporting.ReportingService
import app.worker.WorkerName

class ReportingServiceLambda(
    private val component: ReportingHolder,
    private val source: WorkerThreadModule,
    private val container: ServiceContainer
) : () -> Any {
    override fun invoke(): Any {
        val reportingSource = component.reportingSource
        val workerName = WorkerName.Background.Reporting
        val worker = source.backgroundWorker(workerName)
        val embLogger = container.logger
        return ReportingService(reportingSource, worker, embLogger)
    }
}
