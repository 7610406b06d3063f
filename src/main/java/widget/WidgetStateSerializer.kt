/*
 * Glance state definition that backs the widget with one DataStore file, wgt.pb, encoded by
 * WidgetStateDataSerializer.
 */
package widget

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.datastore.dataStoreFile
import androidx.glance.state.GlanceStateDefinition
import com.timehop.data.WidgetState
import java.io.File

internal object WidgetStateSerializer : GlanceStateDefinition<WidgetState> {
    /**
     * fileKey is ignored in both methods, so every widget instance reads and writes the same
     * state.
     */
    override suspend fun getDataStore(context: Context, fileKey: String): DataStore<WidgetState> =
        context.widgetStore

    override fun getLocation(context: Context, fileKey: String): File =
        context.dataStoreFile("wgt.pb")

    val Context.widgetStore: DataStore<WidgetState> by dataStore(
        "wgt.pb",
        WidgetStateDataSerializer,
    )
}
