package com.timehop.data.model.v2;

/**
 * Where a memory's video stands: the position it was left at, and whether it played to the end.
 * The video views keep one per content id, so a video resumes where it stopped.
 */
public class VideoState {
  private int currentPosition;
  private boolean complete;

  public int getCurrentPosition() {
    return currentPosition;
  }

  public void setCurrentPosition(int currentPosition) {
    this.currentPosition = currentPosition;
  }

  public boolean isComplete() {
    return complete;
  }

  public void setComplete(boolean complete) {
    this.complete = complete;
  }
}
