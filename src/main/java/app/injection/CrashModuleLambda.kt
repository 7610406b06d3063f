/*
 * Supplies the owner's crash data module output each time it is invoked.
 */
package app.injection

class CrashModuleLambda(private val owner: ConfigHolder) : () -> Any {
    override fun invoke(): Any = owner.crashDataModule().provideCrashData()
}
