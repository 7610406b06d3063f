/*
 * Sends Timber log calls to a pair of size-capped text files that take turns as the live log. Each
 * log method formats its message and hands it to publish, which stamps it with the time, adds any
 * stack trace and submits the file write to the supplied executor. The write task, write() and
 * read() all lock on the tree instance, so a copy never sees a half-finished rotation. When the
 * live file would pass mMaxSize characters, the entry is split across the two files and they swap
 * roles, so write() can return older text first.
 */
package com.timehop.log;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;

import org.apache.commons.io.IOUtils;

import timber.log.Timber;

public class LogFileTree extends Timber.Tree {

    /**
     * Appended to the live file's path to name the second file.
     */
    private static final String ROTATE_SUFFIX = "_rotate";

    /**
     * Runs every file write, so publish itself never touches the disk and the order of entries
     * follows the order in which this executor runs tasks.
     */
    private final ExecutorService mExecutorService;

    /**
     * False until the first write, so the first FileWriter opened truncates the live file; it is
     * set true after each write.
     */
    private boolean              mAppend;
    /**
     * Receives new entries; swapped with mRotateFile each time it fills.
     */
    private File                 mCurrentFile;
    private File                 mRotateFile;
    /**
     * Characters, as counted by String length, written to the live file since the last swap; it is
     * compared against mMaxSize.
     */
    private int                  mTotalBytesWritten;
    private final int            mMaxSize;

    @SuppressWarnings("UnusedDeclaration")
    public LogFileTree(final File currentFile, final int maxSize, final ExecutorService executorService) {
        // Both files are deleted, so each new tree starts with an empty log; a maxSize of zero or
        // below is rejected.
        mAppend = false;
        mTotalBytesWritten = 0;
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be >= 0");
        }
        mCurrentFile = currentFile;
        mCurrentFile.delete();
        mRotateFile = new File(currentFile.getPath() + ROTATE_SUFFIX);
        mRotateFile.delete();
        mMaxSize = maxSize;
        mExecutorService = executorService;
    }

    /**
     * Each level override routes to publish; publish receives the level but writes only the date,
     * message and stack trace.
     */
    @Override public void v(String message, Object... args) {
        publish(Log.VERBOSE, formatString(message, args), null);
    }

    @Override public void v(Throwable throwable, String message, Object... args) {
        publish(Log.VERBOSE, formatString(message, args), throwable);
    }

    @Override public void d(String message, Object... args) {
        publish(Log.DEBUG, formatString(message, args), null);
    }

    @Override public void d(Throwable throwable, String message, Object... args) {
        publish(Log.DEBUG, formatString(message, args), throwable);
    }

    @Override public void i(String message, Object... args) {
        publish(Log.INFO, formatString(message, args), null);
    }

    @Override public void i(Throwable throwable, String message, Object... args) {
        publish(Log.INFO, formatString(message, args), throwable);
    }

    @Override public void w(String message, Object... args) {
        publish(Log.WARN, formatString(message, args), null);
    }

    @Override public void w(Throwable throwable, String message, Object... args) {
        publish(Log.WARN, formatString(message, args), throwable);
    }

    @Override public void e(String message, Object... args) {
        publish(Log.ERROR, formatString(message, args), null);
    }

    @Override public void e(Throwable throwable, String message, Object... args) {
        publish(Log.ERROR, formatString(message, args), throwable);
    }

    /**
     * Timber's other calls (wtf, log) arrive here formatted, any stack trace already appended.
     */
    @Override protected void log(int priority, String tag, String message, Throwable throwable) {
        publish(priority, message, null);
    }

    /**
     * String.format runs only when arguments are given, so "100%" logged with no arguments passes
     * through unchanged instead of failing on the stray %.
     */
    private String formatString(String message, Object... args) {
        if(args.length != 0){
            message = String.format(message, args);
        }
        return message;
    }

    private void publish(int level, final String message, Throwable throwable) {

        // The time is taken when the call is made, not when the executor writes the entry; the
        // trailing space separates it from the message.
        final String date =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ").format(new Date());

        //wrap the string in a StringBuilder
        final StringBuilder messageBuilder = new StringBuilder(date);

        messageBuilder.append(message);

        // An empty message with no throwable writes nothing; with a throwable, the trace follows
        // the date directly, without the newline used after a non-empty message.
        if (TextUtils.isEmpty(message)) {
            if (throwable == null) {
                return;
            }
            messageBuilder.append(Log.getStackTraceString(throwable));
        } else {
            if (throwable != null) {
                messageBuilder.append("\n").append(Log.getStackTraceString(throwable));
            }
        }
        messageBuilder.append("\n");

        //don't add any more content than what can possibly fit; keep only the tail of the message
        if (messageBuilder.length() > mMaxSize) {
            messageBuilder.delete(0, messageBuilder.length() - mMaxSize);
        }

        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (LogFileTree.this) {
                try {
                    // Opened before the size check, so on the first run it truncates the live file
                    // even when this entry goes down the rotation branch.
                    FileWriter writer = new FileWriter(mCurrentFile, mAppend);
                    try {
                    // Strict comparison: with mMaxSize 100, 90 written and a 10-character entry,
                    // 10 < 10 fails, so the entry takes the rotation branch even though it would
                    // fit exactly.
                    if (messageBuilder.length() < mMaxSize - mTotalBytesWritten) {
                        mAppend = true;
                        writer.write(messageBuilder.toString());
                        writer.close();
                        mTotalBytesWritten += messageBuilder.length();
                    } else {
                        // Fills the live file to exactly mMaxSize characters and keeps the rest of
                        // the entry for the other file.
                        writer.write(messageBuilder.toString(), 0, mMaxSize - mTotalBytesWritten);
                        messageBuilder.delete(0, mMaxSize - mTotalBytesWritten);
                        writer.close();
                        // The full file becomes the rotate file, and the old rotate file is
                        // reopened without append, so its earlier content is discarded.
                        File tmpFile = mCurrentFile;
                        mCurrentFile = mRotateFile;
                        mRotateFile = tmpFile;
                        mTotalBytesWritten = 0;
                        FileWriter nextWriter = new FileWriter(mCurrentFile, false);
                        //the remaining text starts the other file
                        try {
                            nextWriter.write(messageBuilder.toString());
                        } finally {
                            nextWriter.close();
                        }
                        mAppend = true;
                    }
                    } finally {
                        writer.close();
                    }
                } catch (IOException e) {
                    // Uses android.util.Log rather than Timber, so the failure is not routed back
                    // through planted Timber trees.
                    Log.e(LogFileTree.class.getSimpleName(), "Unable to log");
                }
                }
            }
        });
    }

    /**
     * Copies the rotate file and then the live file, which after a swap gives the older text
     * before the newer; entries still queued on the executor are not included.
     */
    public synchronized void write(OutputStream out) throws IOException {
        FileInputStream in = null;
        if (mRotateFile.exists()) {
            try {
                in = new FileInputStream(mRotateFile);
                IOUtils.copy(in, out);
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        }
        if (mCurrentFile.exists()) {
            try {
                in = new FileInputStream(mCurrentFile);
                IOUtils.copy(in, out);
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        }
    }

    /**
     * Collects both files in memory; on IOException it returns whatever was copied before the
     * failure, decoded with the platform default charset.
     */
    @SuppressWarnings("UnusedDeclaration")
    public String read() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            write(outputStream);
        } catch (IOException e) {
            Timber.e(e, "Failed to read log.");
        }
        return outputStream.toString();
    }

    /**
     * Passes every byte through to the wrapped stream and counts it; the count can start from a
     * given value or be reset with setLength.
     */
    class MeasureOutputStream extends OutputStream {
        OutputStream wrapped;
        long length;

        public MeasureOutputStream(OutputStream wrapped, long length) {
            this.wrapped = wrapped;
            this.length = length;
        }

        public MeasureOutputStream(OutputStream wrapped) {
            this(wrapped, 0l);
        }

        @Override
        public void write(int oneByte) throws IOException {
            wrapped.write(oneByte);
            length++;
        }

        @Override
        public void write(byte[] buffer, int offset, int count) throws IOException {
            wrapped.write(buffer, offset, count);
            length += count;
        }

        @Override
        public void close() throws IOException {
            // Closing and flushing forward to the wrapped stream and leave the count unchanged.
            wrapped.close();
        }

        @Override
        public void flush() throws IOException {
            wrapped.flush();
        }

        public long getLength() {
            return length;
        }

        public void setLength(long length) {
            this.length = length;
        }
    }
}
