package com.timehop.api.adapters;

import com.timehop.component.metadata.Action;

/** An ad's action that takes the whole screen over when tapped. */
public final class TakeoverAction implements Action {
  @Override
  public String type() {
    return AdBridgeAdapter.getTakeoverType();
  }
}
