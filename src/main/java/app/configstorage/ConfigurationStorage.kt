/*
 * Persists a Configuration as JSON in a private app file and reads it back, running both file
 * operations on the IO dispatcher. storeConfiguration writes the encoded object to the file that
 * getConfiguration later decodes, and the two share only the file name held in the companion
 * object. Any read failure yields null rather than an exception, and write failures are only
 * logged.
 */
package app.configstorage

import android.content.Context
import android.util.Log
import com.liveramp.ats.model.Configuration
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

open class ConfigurationStorage(private val context: Context) {

    open suspend fun getConfiguration(): Configuration? {
        // Stays null unless decoding succeeds, so a missing, unreadable or malformed file all end
        // in a null result.
        var configuration: Configuration? = null
        withContext(Dispatchers.IO) {
            var inputStream: FileInputStream? = null
            var inputStreamReader: InputStreamReader? = null
            var bufferedReader: BufferedReader? = null
            try {
                inputStream = context.openFileInput(CONFIG_FILE)
                inputStreamReader = InputStreamReader(inputStream)
                bufferedReader = BufferedReader(inputStreamReader)
                val sb = StringBuilder()
                // Only the first line is read, appended character by character. On an empty file
                // readLine returns null, which throws and is caught by the generic Exception
                // branch.
                bufferedReader.readLine().forEach { text -> sb.append(text) }
                val json =
                    Json { ignoreUnknownKeys = true }
                configuration = json.decodeFromString<Configuration>(sb.toString())
            } catch (e: FileNotFoundException) {
                // Caught before IOException, its superclass, so a first run is logged at info
                // level rather than as an error.
                Log.i("ConfigurationStorage", "Configuration file not found because SDK is started for the first time.")
            } catch (e: IOException) {
                Log.e("ConfigurationStorage", "Error reading stored configuration.")
            } catch (e: Exception) {
                Log.e("ConfigurationStorage", "Configuration reading failed.")
            } finally {
                inputStream?.close()
                inputStreamReader?.close()
                bufferedReader?.close()
            }
        }
        return configuration
    }

    suspend fun storeConfiguration(configuration: Configuration) {
        withContext(Dispatchers.IO) {
            var outputStream: FileOutputStream? = null
            try {
                // Encoding runs before the file is opened, so a serialization failure leaves the
                // previous file intact instead of truncated.
                val bytesStream = Json.encodeToString<Configuration>(configuration).toByteArray()
                // MODE_PRIVATE replaces any existing content, so the file only ever holds the
                // latest stored configuration.
                outputStream = context.openFileOutput(
                    CONFIG_FILE,
                    Context.MODE_PRIVATE
                )
                outputStream.write(bytesStream)
                Log.i("ConfigurationStorage", "Configuration stored successfully.")
            } catch (e: Exception) {
                Log.e("ConfigurationStorage", "Configuration saving failed.")
            }
            finally {
                outputStream?.close()
            }
        }
    }

    companion object {
        private const val CONFIG_FILE = "ats_on_device_selmemex.json"
    }

}
