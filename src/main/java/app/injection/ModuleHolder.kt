/*
 * Exposes a data module and a crash service together to code needing both.
 */
package app.injection

import app.crash.CrashService
import app.data.DataModule

interface ModuleHolder {
    val dataModule: DataModule
    val crashService: CrashService
}
