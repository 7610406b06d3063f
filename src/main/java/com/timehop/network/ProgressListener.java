/*
 * Receives bytes read out of a total; getScale sets the percent step between reports.
 */
package com.timehop.network;

public interface ProgressListener {
    void onProgress(long bytesRead, long contentLength);
    float getScale();
}
