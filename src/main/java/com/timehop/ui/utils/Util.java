package com.timehop.ui.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

/**
 * Static helpers only; no state is kept between calls.
 */
public final class Util {

  /**
   * Gets the current process name for the running application.
   *
   * @param context App context.
   * @return string representing the name of the current process.
   */
  public static String getCurrentProcessName(Context context) {
    // Matches running processes by pid against this process.
    ActivityManager activityManager =
        (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    for (ActivityManager.RunningAppProcessInfo processInfo :
        activityManager.getRunningAppProcesses()) {
      if (processInfo.pid == android.os.Process.myPid()) {
        return processInfo.processName;
      }
    }
    // Empty string when no running process has this pid, so callers must handle "" rather than
    // null.
    return "";
  }

  /**
   * Removes the layer type on the given view if the alpha is either 0 (view is not visible) or
   * 1 (view is opaque). Also sets the layer type to {@link View#LAYER_TYPE_HARDWARE} if the alpha
   * is between 0 and 1 for performance optimizations reasons. See: {@link View#setAlpha(float)}
   *
   * @param view the view whose layer type is updated
   * @param alpha the new alpha set on the provided view
   */
  public static void updateLayerType(View view, final float alpha) {
    // Views without a parent are left untouched, whatever their alpha.
    if (view.getParent() != null) {
      // A hardware layer only for partial alpha, e.g. 0.5; alpha 0, 1 or -1 clears the layer back
      // to none.
      if (alpha != 0 && Math.abs(alpha) != 1) {
        // Skips the call when the layer is already hardware, so repeated alpha updates during an
        // animation do not reset it.
        if (view.getLayerType() != View.LAYER_TYPE_HARDWARE) {
          view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
      } else {
        view.setLayerType(View.LAYER_TYPE_NONE, null);
      }
    }
  }

  /**
   * Returns true if there are strong RTL characters within the provided string.
   *
   * See {@link TextDirectionHeuristics}.
   *
   * @param s the string to check for RTL.
   * @return true if the string has RTL characters, false otherwise.
   */
  public static boolean isRtl(CharSequence s) {
    TextDirectionHeuristic heuristic;
    // From M on, any strong RTL character makes the string RTL; below M only the first strong
    // character decides, so mixed text led by Latin letters reads as LTR there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      heuristic = TextDirectionHeuristics.ANYRTL_LTR;
    } else {
      heuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
    }
    // Checks the whole sequence; s must not be null.
    return heuristic.isRtl(s, 0, s.length());
  }

  /**
   * Creates a {@link StaticLayout} using {@link android.text.StaticLayout.Builder} if possible
   * and defaults to {@link StaticLayout} constructor if not.
   *
   * @param text                The text to be laid out, optionally with spans
   * @param paint               The default {@link TextPaint}
   * @param width               The wrapping width for the text.
   * @param alignment           Whether to left-, right-, or center-align the text
   * @param spacingMult         Value by which line height is scaled.
   * @param spacingAdd          Amount to add to line height
   * @param includePadding      Whether to add padding above the highest ascent and below
   *                            the lowest descent
   * @return the instantiated StaticLayout.
   */
  @NonNull
  public static StaticLayout createStaticLayout(CharSequence text, TextPaint paint, int width,
                                                Layout.Alignment alignment, float spacingMult,
                                                float spacingAdd, boolean includePadding) {
    // Only the Builder path forces ANYRTL_LTR direction; the constructor path keeps its default
    // direction. Note setLineSpacing takes (add, mult), the reverse of the constructor's (mult,
    // add).
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
          .setAlignment(alignment)
          .setIncludePad(includePadding)
          .setLineSpacing(spacingAdd, spacingMult)
          .setTextDirection(TextDirectionHeuristics.ANYRTL_LTR)
          .build();
    }
    return new StaticLayout(text, paint, width, alignment, spacingMult, spacingAdd, includePadding);
  }

  /**
   * Setup the owner as the lifecycle owner for the given binding such that when the owner pauses
   * or is destroyed, the data binding will also pause and be destroyed.
   *
   * @param lifecycleOwner    The interface that corresponds to the android lifecycle methods.
   * @param binding           The data binding that is associated to the provided lifecycle owner.
   */
  public static void bindLifecycle(@Nullable LifecycleOwner lifecycleOwner,
                                   @NonNull final ViewDataBinding binding) {
    if (lifecycleOwner != null) {
      // The observer holds the binding only weakly, so the lifecycle owner does not keep a dropped
      // binding alive.
      lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
        public final WeakReference<ViewDataBinding> bindingRef =
            new WeakReference<>(binding);

        @Override
        public void onPause(@NonNull LifecycleOwner owner) {
          // Pausing detaches the binding from its owner so LiveData updates stop until resume.
          if (bindingRef.get() != null) {
            //noinspection ConstantConditions
            bindingRef.get().setLifecycleOwner(null);
          }
        }

        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
          if (bindingRef.get() != null) {
            //noinspection ConstantConditions
            bindingRef.get().setLifecycleOwner(owner);
          } else {
            // Once the binding has been collected, the observer unregisters itself on the next
            // resume.
            owner.getLifecycle().removeObserver(this);
          }
        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
          owner.getLifecycle().removeObserver(this);
        }
      });
      // With a null owner nothing is registered and the binding's owner is left unchanged.
      binding.setLifecycleOwner(lifecycleOwner);
    }
  }
}
