package com.timehop.log;

import android.app.Application;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.commons.io.IOUtils;

public class LogReader {

    /**
     * The %s is filled with the package name, and the whole string is run by a shell as a
     * single command.
     */
    public static final String LOG_CMD = "logcat -d -v time | grep `ps | grep %s | cut -c10-15`";

    /**
     * Returns the process's standard output. The caller owns the stream and must close it.
     */
    public static InputStream getLogStream() throws IOException {
        String cmd = String.format(LOG_CMD, "com.timehop");
        Process process = Runtime.getRuntime().exec(new String[]{"sh", "-c", cmd});
        return process.getInputStream();
    }

    public static String readLog() throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(getLogStream()));
        StringBuilder log = new StringBuilder();

        String line;
        try {
            // readLine strips line terminators, so each line is appended with a newline after it.
            while ((line = bufferedReader.readLine()) != null) {
                log.append(line).append('\n');
            }
        } finally {
            bufferedReader.close();
        }

        return log.toString();
    }

    /**
     * Writes log.txt in the external cache dir, replacing any earlier copy each time.
     */
    public static File getLogFile(Application app) throws IOException {
        File outputFile = new File(app.getExternalCacheDir(), "log.txt");
        FileOutputStream fileOutputStream = new FileOutputStream(outputFile);

        try {
            InputStream inputStream = getLogStream();
            try {
                IOUtils.copy(inputStream, fileOutputStream);
            } finally {
                inputStream.close();
            }
        } finally {
            fileOutputStream.close();
        }

        return outputFile;
    }

}
