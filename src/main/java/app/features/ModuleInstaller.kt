package app.features

import android.content.Context
import com.timehop.features.DynamicModule

/** Installs the app's dynamic feature modules and opens their screens. */
interface ModuleInstaller {
    fun install(dynamicModule: DynamicModule)

    /** Opens the module's screen when it is installed; else shows [msg], if any, and installs it. */
    fun launch(dynamicModule: DynamicModule, context: Context, msg: Int?)
}
