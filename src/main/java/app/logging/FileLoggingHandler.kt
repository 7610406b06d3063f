/*
 * Sends java.util.logging records to logcat and, when enabled, appends them to a per-day log file.
 * publish filters each record, finds the caller's stack frame and builds two lines from one
 * timestamp: a logcat line and a file line that adds the thread name. Before each file write,
 * LogFileRotator points the shared currentLogFile at today's file. When that file is new, the
 * rotator zips the older .log files. The companion's fields hold configuration and state shared by
 * every instance.
 */
package app.logging

import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipOutputStream
import kotlin.jvm.internal.p_2
import qg.S
import qg.U
import qg.W
import qg.r

class FileLoggingHandler : Handler() {

    /**
     * publish opens and closes the file for each record, so nothing is left to flush or close.
     */
    override fun flush() { }

    override fun close() { }

    /**
     * Class to represent a Log File Rotator
     */
    class LogFileRotator {

        /**
         * Locks this rotator instance; publish always uses the companion's rotator, so its
         * rotations run one at a time.
         */
        @Synchronized
        @Throws(IOException::class)
        fun archiveOldLogs(file: File) {
            val logDirPath = file.absoluteFile.toString()

            val instance: Calendar = Calendar.getInstance()

            val formatted = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    .format(instance.time)

            val dateString = formatted

            // currentLogFile is reassigned on every call and names the file for the current date.
            val yesterdaysLogFilePath = "$logDirPath/$dateString.log"
            currentLogFile = File(yesterdaysLogFilePath)

            if (!file.exists()) {
                file.mkdir()
            }
            val logFile = currentLogFile
            // Rotation runs only when today's file is missing, such as on the day's first write.
            if (logFile != null && !logFile.exists()) {
                val files = file.listFiles()

                if (files != null) {
                    val filesToZip: MutableList<File> = mutableListOf()
                    for (aFile in files) {
                        println(aFile.extension.lowercase(Locale.ROOT))
                        // Matches the extension case-insensitively, so a.LOG is archived but
                        // a.log.zip is not.
                        if (".".plus(aFile.extension.lowercase(Locale.ROOT)) == ".log") {
                            filesToZip.add(aFile)
                        }
                    }
                    for (aFile in filesToZip) {
                        val zipFile = File(aFile.absolutePath.r(".log", ".zip"))
                        try {
                            val out =
                                    ZipOutputStream(FileOutputStream(zipFile))
                            out.use { stream ->
                                val e = ZipEntry(aFile.absolutePath.U("."))
                                stream.putNextEntry(e)
                                stream.write(aFile.readBytes())
                                stream.closeEntry()
                            }
                        } catch (zipException: ZipException) {
                            // A failed archive skips the delete below, so that .log file remains
                            // for a later rotation.
                            p_2.l(rotator, "Log file exception: " + zipException.message)
                            continue
                        } catch (ex: Exception) {
                            p_2.l(rotator, "Log file exception: " + ex.message)
                            continue
                        }
                        aFile.delete()
                    }
                }

                // Touch the current log file so it exists
                logFile.createNewFile()
            }
        }
    }

    /**
     * Also rejects null records, null logger names and any logger name containing okhttp3.
     */
    override fun isLoggable(record: LogRecord?): Boolean {
        return (super.isLoggable(record)) && record != null && record.loggerName != null && !record.loggerName.contains("okhttp3")
    }

    override fun publish(record: LogRecord?) {
        if (!isLoggable(record)) return

        val stack = Thread.currentThread().stackTrace
        var stackFrame: StackTraceElement? = null
        if (stack != null) {
            // Frames before index 7 are never examined; the first later frame whose class name
            // lacks FileLoggingHandler is taken as the caller.
            for (i in 7 until stack.size) {
                val className = stack[i].className ?: ""
                // Use the first element that is NOT part of this logger.
                if (!className.contains(FileLoggingHandler::class.java.simpleName)) {
                    stackFrame = stack[i]
                    break
                }
            }
        }

        // With no such frame the record is dropped without any output.
        if (stackFrame == null) return

        val currentLevel: Level = record?.level ?: Level.FINE

        // Matches int values, so CONFIG (700) or FINER (400) fall through to DEBUG.
        val logcatLevel = when (currentLevel.intValue()) {
            Level.SEVERE.intValue() -> Log.ERROR
            Level.WARNING.intValue() -> Log.WARN
            Level.INFO.intValue() -> Log.INFO
            Level.FINE.intValue() -> Log.DEBUG
            else -> Log.DEBUG
        }

        val currentDateTime: Calendar = Calendar.getInstance()

        val formattedDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
                .format(currentDateTime.time)

        // Levels other than the four listed keep only the raw message, without timestamp or
        // prefix; a null message becomes an empty string below.
        var logMessage: String? = "$formattedDate "
        when (record?.level?.intValue()) {
            Level.SEVERE.intValue() ->
                logMessage += "ERROR com.liveramp.ats 1.4.3 " + formatLocation(stackFrame) + formatMethodName(stackFrame) + record?.message
            Level.WARNING.intValue() ->
                logMessage += "WARNING com.liveramp.ats 1.4.3 " + formatLocation(stackFrame) + formatMethodName(stackFrame) + record?.message
            Level.INFO.intValue() ->
                logMessage += "INFO com.liveramp.ats 1.4.3 " + formatLocation(stackFrame) + formatMethodName(stackFrame) + record?.message
            Level.FINE.intValue() ->
                logMessage += "DEBUG com.liveramp.ats 1.4.3 " + formatLocation(stackFrame) + formatMethodName(stackFrame) + record?.message
            else -> logMessage = record?.message
        }

        val message: String = logMessage ?: ""
        // Has the same fields as the logcat line, plus the thread name before the message and a
        // trailing newline.
        var fileLogMessage: String? = "$formattedDate "
        when (record?.level?.intValue()) {
            Level.SEVERE.intValue() ->
                fileLogMessage += "ERROR 1.4.3 " + formatLocation(stackFrame) + formatMethodName(stackFrame) + currentThreadName() + record?.message + '\n'
            Level.WARNING.intValue() ->
                fileLogMessage += "WARNING 1.4.3 " + formatLocation(stackFrame) + formatMethodName(stackFrame) + currentThreadName() + record?.message + '\n'
            Level.INFO.intValue() ->
                fileLogMessage += "INFO 1.4.3 " + formatLocation(stackFrame) + formatMethodName(stackFrame) + currentThreadName() + record?.message + '\n'
            Level.FINE.intValue() ->
                fileLogMessage += "DEBUG 1.4.3 " + formatLocation(stackFrame) + formatMethodName(stackFrame) + currentThreadName() + record?.message + '\n'
            else -> fileLogMessage = record?.message
        }

        val fileMessage: String = fileLogMessage ?: ""

        var excMsg = message
        var excLogMsg = fileMessage

        // For a thrown exception, ': ' and its stack trace are appended; in the file line they
        // follow the newline.
        if (record != null && record.thrown != null) excMsg += ": " + Log.getStackTraceString(
                record.thrown
        )
        if (record != null && record.thrown != null) excLogMsg += ": " + Log.getStackTraceString(
                record.thrown
        )

        // IOException and RuntimeException from logging or rotation are reported to logcat instead
        // of reaching the caller.
        try {
            // Non-verbose mode sends only WARN and ERROR to logcat; file output ignores this flag.
            if (!verboseLogging!!) {
                if (logcatLevel == Log.WARN || logcatLevel == Log.ERROR) {
                    Log.println(logcatLevel, "LiveRampLogger", excMsg)
                }
            } else {
                Log.println(logcatLevel, "LiveRampLogger", excMsg)
            }

            if (fileLoggingEnabled == true) {
                // With no logDirectory nothing rotates, and the write targets whatever
                // currentLogFile holds, if anything.
                if (logDirectory != null) {
                    rotator.archiveOldLogs(logDirectory!!)
                }
                currentLogFile?.let {
                    // Opens in append mode, so each record adds to today's file.
                    val fos = FileOutputStream(it, true)
                    fos.use { stream ->
                        stream.write(excLogMsg.toByteArray(Charsets.UTF_8))
                    }
                }
            }
        } catch (ex: RuntimeException) {
            Log.e(FileLoggingHandler::class.java.simpleName, "Error logging message", ex)
        } catch (ex: IOException) {
            Log.e(FileLoggingHandler::class.java.simpleName, "Error logging message", ex)
        }
    }

    companion object {

        var logDirectory: File? = null
        var currentLogFile: File? = null

        val rotator = LogFileRotator()

        var verboseLogging: Boolean? = false
        var fileLoggingEnabled: Boolean? = false

        /**
         * Utility method for formatting the source location of a stack frame
         */
        fun formatLocation(stackFrame: StackTraceElement): String {
            // For example '(Foo.kt:42) '.
            return "(" + stackFrame.fileName + ":" + stackFrame.lineNumber + ") "
        }

        /**
         * Names starting with invoke are derived from the class name through S and W, names with
         * '$' go through W, and others are kept, so send gives 'send() '.
         */
        fun formatMethodName(stackFrame: StackTraceElement): String {
            return (if (stackFrame.methodName.startsWith("invoke")) {
                stackFrame.className.S("$")
                        .W("$") + "() "
            } else if (stackFrame.methodName.contains("$")) {
                stackFrame.methodName.W("$") + "() "
            } else {
                stackFrame.methodName + "() "
            })
        }

        fun currentThreadName(): String {
            return Thread.currentThread().name + ": "
        }
    }
}
