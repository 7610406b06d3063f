/*
 * Acts as a six-argument function reference that builds a ComponentsRepo by casting each
 * positional argument to the type the constructor expects and passing them on in order.
 */
package app.injection

import callbacks.ActionCallback
import callbacks.SixArgFunction

/**
 * The superclass receives the arity 6, the owning class, the referenced name and its JVM signature
 * string.
 */
object CrashModuleReference : kotlin.jvm.internal.l_2(
    6, ShareUtils::class.java, "createCrashModule", "createCrashModule(Lio/embrace/android/embracesdk/internal/injection/InitModule;Lio/embrace/android/embracesdk/internal/injection/StorageModule;Lio/embrace/android/embracesdk/internal/injection/EssentialServiceModule;Lio/embrace/android/embracesdk/internal/injection/ConfigModule;Lio/embrace/android/embracesdk/internal/injection/AndroidServicesModule;Lkotlin/jvm/functions/Function0;)Lio/embrace/android/embracesdk/internal/injection/CrashModule;",
    1
),
    SixArgFunction {
    /**
     * An argument of the wrong type, or a null, makes its cast throw before the constructor runs.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?,
        p6: Any?,
    ): ComponentsRepo = ComponentsRepo(p1 as ServiceContainer, p2 as StorageModule, p3 as EssentialServiceModule, p4 as ConfigManager, p5 as ConfigSource, p6 as ActionCallback)
}
