package app.tracking

import com.adsbynimbus.render.FANAdRenderer
import com.adsbynimbus.render.StaticAdRenderer
import com.adsbynimbus.render.VideoAdRenderer
import com.adsbynimbus.render.VungleRenderer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ServiceConfigurationError

/**
 * All four components are constructed before any is installed, so one failing constructor means
 * none get installed.
 */
internal suspend fun rendererInitJob() {
    // Construction failures are reported the same way a service loader reports them
    val rendererComponents = try {
        listOf<RendererComponent>(
            FANAdRenderer(),
            VungleRenderer.Factory(),
            VideoAdRenderer(),
            StaticAdRenderer(),
        ).iterator()
    } catch (e: Throwable) {
        throw ServiceConfigurationError(e.message, e)
    }
    // Renderer components are installed on the main thread
    withContext(Dispatchers.Main) {
        // Components install in list order.
        rendererComponents.forEach(RendererComponent::install)
    }
}
