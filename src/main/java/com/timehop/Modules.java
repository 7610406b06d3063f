package com.timehop;

import com.timehop.modules.TimehopModule;

/**
 * List of modules allowed for injection
 */
public final class Modules {
  /**
   * Module instances used to build the injection graph. The single module is built around the
   * application.
   */
  static Object[] list(TimehopApplication app) {
    return new Object[] {
        new TimehopModule(app)
    };
  }

  private Modules() {
    // No instances.
  }
}
