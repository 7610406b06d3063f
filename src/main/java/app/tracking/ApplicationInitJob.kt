/*
 * Runs setup on the given Application as a suspendable job.
 */
package app.tracking

import android.app.Application

internal suspend fun applicationInitJob(application: Application) {
    application.setup()
}
