/*
 * Holds the list of RetrovideoClip entries as one public, mutable field.
 */
package com.timehop.retrovideo.data.model;

import java.util.List;

public class RetroVideo {
  public List<RetrovideoClip> clips;
}
