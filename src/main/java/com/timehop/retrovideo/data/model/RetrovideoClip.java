/*
 * Plain holder for one clip's video, image, share and secondary-content URLs, with no logic.
 */
package com.timehop.retrovideo.data.model;

public class RetrovideoClip {
  public String videoUrl;
  public Share share;
  public Content secondaryContent;
  public String imageUrl;

  public static class Content {
    public String url;
  }

  public static class Share {
    public String url;
  }
}
