/*
 * Holds a single flag saying whether an archive should be uploaded; it defaults to false.
 */
package com.timehop.data.model;

import java.io.Serializable;

public class ServiceExtra implements Serializable {

    private boolean should_upload_archive;

    public boolean shouldUploadArchive() {
        return should_upload_archive;
    }

    public void setShouldUploadArchive(boolean value) {
        should_upload_archive = value;
    }
}
