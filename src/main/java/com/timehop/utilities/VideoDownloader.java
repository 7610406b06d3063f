package com.timehop.utilities;

import com.timehop.network.ProgressListener;

import io.reactivex.Single;

import java.io.File;

public interface VideoDownloader {
    /**
     * The result is a Single of File, and the listener receives progress for this url.
     */
    public Single<File> download(String url, ProgressListener listener);
}
