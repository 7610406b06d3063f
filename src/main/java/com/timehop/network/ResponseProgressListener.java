package com.timehop.network;

import android.os.Handler;
import android.os.Looper;

import app.core.progress.ProgressTracker;

import java.util.concurrent.ConcurrentHashMap;

public interface ResponseProgressListener {

    /**
     * Interface fields are static, so these maps are shared by every implementation and keyed by
     * request id.
     */
    ConcurrentHashMap<String, ProgressListener> listeners = new ConcurrentHashMap<>();
    ConcurrentHashMap<String, Long> lastPercentages = new ConcurrentHashMap<>();

    void onResponseProgress(String requestId, long bytesRead, long contentLength);

    class ProgressDispatcher implements ResponseProgressListener {

        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void onResponseProgress(String requestId, long bytesRead, long contentLength) {
            ProgressListener progressListener = listeners.get(requestId);
            // Requests with no registered listener are ignored, including their completion.
            if(progressListener == null) {
                return;
            }

            // A read count reaching the content length marks the request complete; a negative
            // length does too.
            if(contentLength <= bytesRead) {
                ProgressTracker.complete(requestId);
            }

            if(shouldDispatch(requestId, bytesRead, contentLength, progressListener.getScale())) {
                // Posted on the main looper so listeners run on the UI thread.
                handler.post(() -> progressListener.onProgress(bytesRead, contentLength));
            }
        }

        /**
         * Returns false only when the whole percentage read, divided by the scale, equals the last value
         * posted for this request; otherwise records the new value and returns true.
         * Progress is always dispatched when the scale or bytesRead is zero, or when everything has been read.
         **/
        public boolean shouldDispatch(String requestId, long bytesRead, long contentLength, float scale) {
            if(scale != 0 && bytesRead != 0 && contentLength != bytesRead) {
                // E.g. 450 of 1000 bytes at scale 10 gives 4.5, cast to 4, the same as 400 bytes,
                // so it is not dispatched.
                long percentage = (long) ((100.0f * bytesRead / contentLength) / scale);
                Long lastPercentage = lastPercentages.get(requestId);
                if(lastPercentage != null && (percentage == lastPercentage)) {
                    return false;
                } else {
                    lastPercentages.put(requestId, percentage);
                }
            }
            return true;
        }

    }

}
