/*
 * An empty ColorFilter subclass that adds no fields or behavior.
 */
package com.timehop.ui.views;

import android.graphics.ColorFilter;

public class OverlayColorFilter extends ColorFilter {
}
