package com.timehop.abepanel;

import java.io.Serializable;

/**
 * Represents Story of the Day (SOTD) event properties.
 */
public interface SotdAbepanelEventProperties extends Serializable {

  /**
   * SotdAbepanelEvent copies this value into its name field, so it should be non-null and fixed
   * per type.
   */
  String propertyName();

}
