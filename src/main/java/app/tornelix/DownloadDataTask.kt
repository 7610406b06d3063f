/*
 * Exports the signed-in user's data as one JSON file and passes it to the system share sheet. run
 * fetches the user, the linked accounts and the current day's content from the service, strips two
 * fields by regex, and then streams them with device details into the file from userDataFile.
 * ShareDataFileTask then runs on the main thread and offers the file through a FileProvider URI.
 * loadingState is set to busy first, cleared on success, and set to the error state if any step
 * throws.
 */
package app.tornelix

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.timehop.advertising.writeDevice
import com.timehop.analytics.Analytics
import com.timehop.sharing.R
import app.analytics.EventLogger
import java.io.File
import kotlinx.coroutines.withContext
import okio.buffer
import okio.sink
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import ui.theme.ThemeInfo
import ui.theme.defaultErrorState

internal class DownloadDataTask(private val viewModel: SettingsViewModel, private val context: Context) {
  /**
   * These hold the raw response bodies between the fetch and the write. A null body stays null,
   * and the string template writes it as the JSON literal null.
   */
  private var userJson: String? = null
  private var accountsJson: String? = null
  private var contentJson: String? = null

  suspend fun run() {
    viewModel.loadingState.value = ThemeInfo(true)

    try {
      val app = viewModel.getApplication<Application>()
      userJson = viewModel.service.downloadUser().body()?.string()
        // Exclude the "admin" field
        ?.replace("\"admin\".*?,".toRegex(), "")

      accountsJson = viewModel.service.downloadContentSource().body()?.string()
        // Exclude the "connect_url" field
        ?.replace("\"connect_url\".*?,".toRegex(), "")

      val mediaRequest = viewModel.memories.dayManager.getDayHash()
        .let { viewModel.service.downloadDay(it, viewModel.fluxModeProvider.current().header) }
      contentJson = mediaRequest.body()?.string()

      // This suspends until the user flow emits a non-null user. If userDataFile returns null, the
      // write is skipped and the share step only logs.
      val userExportFile = viewModel.userRepository.user.filterNotNull().first().userId.let { app.userDataFile(it) }
      userExportFile?.let {
          val jsonString = "{\"user\":${userJson}," +
            "\"accounts\":${accountsJson}," +
            "\"content\":${contentJson}," +
            "\"device\":"
          val jsonStringEnd = "}"
          val sink = it.sink().buffer()
          sink.writeUtf8(jsonString)
          writeDevice(sink, viewModel.getApplication(), viewModel.advertisingSettings.getUserAgent())
          sink.writeUtf8(jsonStringEnd)
          // Closing writes out what the buffer holds: the file is whole before it is shared.
          sink.close()
      }

      withContext(Dispatchers.Main) {
          ShareDataFileTask(viewModel, context, userExportFile).run()
      }

      viewModel.loadingState.value = ThemeInfo()
        // Generic error
    } catch (e: Throwable) {
      Timber.w(e)
      viewModel.loadingState.value = defaultErrorState()
    }
  }

  class ShareDataFileTask(val viewModel: SettingsViewModel, val context: Context, val file: File?) {

      suspend fun run() {
          file?.let {
              val target = Intent(Intent.ACTION_SEND)
              // The read grant lets whichever app is picked in the chooser open the private file
              // through this content URI.
              val contentUri: Uri = FileProvider.getUriForFile(context, "com.timehop.fileprovider", file)
              target.data = contentUri

              target.putExtra(Intent.EXTRA_STREAM, contentUri)

              target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
              context.startActivity(Intent.createChooser(target, context.getString(R.string.share)))
          }

          EventLogger.logEvent("Control My Data - See My Data")
          Analytics.logStatEvent("${viewModel.analyticsPrefix}.downloaded")
      }
  }
}
