package com.timehop.utilities;

import com.timehop.network.ProgressListener;

import f.c.f_2;

import java.io.File;

public interface VideoDownloader {
    /**
     * The result is an f_2 of File, and the listener receives progress for this url.
     */
    public f_2<File> download(String url, ProgressListener listener);
}
