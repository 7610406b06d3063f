/*
 * A TimehopResponse whose private data field holds an UploadedLocalPhoto, returned by its only
 * getter.
 */
package com.timehop.data.response;

import com.timehop.data.model.UploadedLocalPhoto;

public class UploadLocalPhotoResponse extends TimehopResponse {

  private UploadedLocalPhoto data;

  public UploadedLocalPhoto getUploadedLocalPhoto() {
    return data;
  }
}
