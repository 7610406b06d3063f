/*
 * Backs a settings screen: it exposes user preference flags and the hidden-memory count as
 * LiveData, and runs account updates as flows that emit loading, then error or success. Each
 * update calls the service on the IO dispatcher. On success it writes the changed user or session
 * back to sessionManager on the Main dispatcher, so observers of userSessionLiveData see the
 * change. downloadData builds a JSON export file from three service downloads plus device data,
 * then reports either the file or an error after deleting the partial file.
 */
package com.timehop.settings.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import com.google.gson.stream.JsonWriter
import com.timehop.R
import com.timehop.advertising.AdvertisingUtil
import com.timehop.analytics.Analytics
import com.timehop.api.TimehopService
import com.timehop.data.MemoryStore
import com.timehop.data.Resource
import com.timehop.data.SignInResponse
import com.timehop.session.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Calendar

/**
 * The Application is used to create the export file and to write device data in downloadData.
 */
class SettingsViewModel(application: Application, val sessionManager: SessionManager, val service: TimehopService, val memories: MemoryStore) : AndroidViewModel(application) {

    fun showCCPAFields(): LiveData<Boolean> = Transformations.map(sessionManager.userSessionLiveData) {
        // Falls back to false when the session, user or preferences is null, so the fields stay
        // hidden until a session exists.
        it?.user?.preferences?.showUspo ?: false
    }

    fun updateBirthday(birthday: String): Flow<Resource<String>> {
        return flow {
            // Loading and error carry the requested birthday as their data, so the UI can keep
            // showing the pending value.
            emit(Resource.loading(birthday, R.string.working))
            val response = service.updateBirthday(birthday)

            if (!response.isSuccessful) {
                emit(Resource.error(birthday, R.string.error_network))
                return@flow
            }

            emit(Resource.success(birthday))
            // Success is emitted before the local user changes, so a collector sees success
            // shortly before userSessionLiveData updates.
            withContext(Dispatchers.Main) {
                val old = sessionManager.user
                sessionManager.user = old.copy(birthday = birthday)
            }
        }.flowOn(Dispatchers.IO)
    }

    fun ccpaEnabled(): LiveData<Boolean> = Transformations.map(sessionManager.userSessionLiveData) {
        it.user.preferences.usPrivacyOptout
    }

    fun updateCCPA(ccpa: Boolean): Flow<Resource<Boolean>> {
        return flow {
            emit(Resource.loading(ccpa, R.string.working))
            // Logs one count per toggle with the new value in the event name, so true gives
            // "android.settings.control_my_data.opt_out.toggle.true".
            Analytics.logCount(
                String.format(
                    "android.settings.control_my_data.opt_out.toggle.%b",
                    ccpa
                ),
                1
            )
            val response = service.updateCCPA(ccpa)

            if (!response.isSuccessful) {
                emit(Resource.error(ccpa, R.string.error_network))
                return@flow
            }

            emit(Resource.success(ccpa))

            // Refresh the session with the updated user, if one was returned
            service.susUser().body()?.let {
                withContext(Dispatchers.Main) {
                    val old = sessionManager.session
                    // The session is rebuilt from the old session, the fetched user and an empty
                    // list. If the fetch returns no body, the session is left unchanged.
                    sessionManager.session = SignInResponse(old, it, arrayListOf())
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    fun updateName(firstName: CharSequence, lastName: CharSequence): Flow<Resource<String>> {
        return flow {
            // Loading and error carry an empty string. Only success carries the joined name, so
            // "A" and "B" give "A B".
            emit(Resource.loading("", R.string.working))
            val response = service.updateName(firstName, lastName)

            if (!response.isSuccessful) {
                emit(Resource.error("", R.string.error_network))
                return@flow
            }

            emit(Resource.success("$firstName $lastName"))
            // The local user is updated at once from the input, and may then be replaced below by
            // the server's copy.
            withContext(Dispatchers.Main) {
                val old = sessionManager.user

                sessionManager.user = old.copy(
                    name = "$firstName $lastName",
                    firstName = firstName.toString(),
                    lastName = lastName.toString()
                )
            }

            // Replace the local user with the server's copy, if one was returned
            val userResponse = service.susUser().body()
            userResponse?.let {
                withContext(Dispatchers.Main) {
                    sessionManager.user = it
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    fun hiddenMemoryCount(): LiveData<Int> = memories.hiddenMemoryCount

    fun downloadData(): LiveData<Resource<File>> {
        // The liveData builder runs this block on IO once the result has an active observer.
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(null, R.string.working))
            // Open a file for writing
            val file = DataExportFiles.create(getApplication<Application>(), sessionManager.user.userId)

            // No file could be created, so the export stops with a generic error.
            if (file == null) {
                emit(Resource.error(null, R.string.generic_error_message))
                return@liveData
            }

            try {
                // The use call closes the writer, and the FileWriter beneath it, even when a step
                // throws.
                JsonWriter(FileWriter(file)).use { writer ->
                    writer.beginObject()
                    writer.name("user")
                    val userResponse = service.downloadUser().execute().body()
                    // Each body is written as one JSON string value, not as a nested object, and a
                    // null body becomes JSON null. The lazy regex removes everything from an
                    // "admin" key up to the next comma, so {"admin":true,"id":1} becomes {"id":1}.
                    writer.value(userResponse?.string()?.replace("\"admin\".*?,".toRegex(), ""))
                    writer.flush()

                    writer.name("accounts")
                    val accountResponse = service.downloadContentSource().execute().body()
                    // The same lazy removal is applied to "connect_url" entries in the accounts
                    // body.
                    writer.value(accountResponse?.string()?.replace("\"connect_url\".*?,".toRegex(), ""))
                    writer.flush()

                    writer.name("content")
                    // The day is selected by the memory store's current dayHash and the device's
                    // time zone id.
                    writer.value(
                        service.downloadDay(
                            memories.dayManager.dayHash,
                            Calendar.getInstance().timeZone.id
                        )
                            .execute().body()?.string()
                    )
                    writer.flush()

                    // Device details are written through the same writer before the root object
                    // closes.
                    AdvertisingUtil.writeDevice(writer, getApplication<Application>())

                    writer.endObject()
                    writer.flush()
                }
            } catch (e: IOException) {
                // Only IOException is caught here. The partial file is deleted and a network error
                // is emitted, while any other exception propagates.
                file.delete()
                emit(Resource.error(null, R.string.error_network))
                return@liveData
            }

            // This is reached only after the writer has closed, so the reported file is complete.
            emit(Resource.success(file))
        }
    }
}
