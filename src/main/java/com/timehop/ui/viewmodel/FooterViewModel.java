/*
 * Binds a day footer's data to its layout and plays its entry animation. The counter view's own
 * animator set runs first, followed by a scale bounce on the footer image view. The bounce starts
 * after the counter's scale start time, plus the caller's offset, plus 500 ms. When the bounce
 * starts it sets the pivot, swaps in the final image if a transition start image exists, and fades
 * the text in. When it ends it sets the binding's animationFinished flag, which getImage reads to
 * choose between the transition start image and the final one. The other getters expose streak
 * values, with defaults when there is no streak.
 */
package com.timehop.ui.viewmodel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.timehop.R;
import com.timehop.TimehopApplication;
import com.timehop.data.AssetManager;
import com.timehop.data.model.v2.Footer;
import com.timehop.data.model.v2.Image;
import com.timehop.data.model.v2.Streak;
import com.timehop.databinding.FooterDayBinding;

import javax.inject.Inject;

public class FooterViewModel {
  /**
   * Set by the inject call in the constructor and used inside the bounce start callback.
   */
  @Inject AssetManager assetManager;

  private final FooterDayBinding binding;
  private final Footer footer;
  private Context context;

  public FooterViewModel(FooterDayBinding binding, Footer footer) {
    // The context comes from the bound root view and is kept for the dimension and color lookups
    // that follow.
    context = binding.getRoot().getContext();
    ((TimehopApplication) context.getApplicationContext())
        .getApplicationComponent()
        .inject(this);
    this.binding = binding;
    this.footer = footer;
  }

  public void startAnimation(long startOffset) {
    AnimatorSet signAnimatorSet = binding.counter.getAnimatorSet();
    // Delaying the counter set by the same offset as the bounce keeps the two animations aligned
    // with each other.
    signAnimatorSet.setStartDelay(startOffset);

    // Scale goes from 70% up to 125% and settles at 100%, giving an overshoot; a 100 px wide view
    // shrinks to 70, grows to 125 and ends at 100.
    PropertyValuesHolder bounceX = PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1.25f, 1f);
    PropertyValuesHolder bounceY = PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1.25f, 1f);
    ObjectAnimator bounce = ObjectAnimator.ofPropertyValuesHolder(binding.footerAbe, bounceX, bounceY);
    bounce.setInterpolator(new AccelerateDecelerateInterpolator());
    // Example: a counter scale start time of 300 and an offset of 200 start the bounce 1000 ms
    // after start() is called.
    bounce.setStartDelay(binding.counter.getScaleStartTime() + startOffset + 500);
    bounce.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationStart(Animator animation) {
        // Pivoting at the waistline dimension and the horizontal center makes the view grow from
        // that point instead of from its vertical center.
        float px = context.getResources().getDimensionPixelSize(R.dimen.abe_waistline);
        binding.footerAbe.setPivotY(px);
        binding.footerAbe.setPivotX(binding.footerAbe.getWidth() / 2);

        // The view is switched to the final image here only when a transition start image exists;
        // noFade avoids a cross-fade during the bounce.
        if (footer.transitionStartImage() != null && footer.image() != null) {
          assetManager.getImageLoader().load(footer.image().url())
              .noFade()
              .into(binding.footerAbe);
        }

        binding.footerText.animate().alpha(1f);
      }

      @Override public void onAnimationEnd(Animator animation) {
        // Once this flag is set, getImage returns the final image.
        binding.setAnimationFinished(true);
      }
    });

    signAnimatorSet.start();
    bounce.start();
  }

  public Image getImage() {
    // if the sign is going to be animated and the animation has not yet finished ...
    return (footer.transitionStartImage() != null && !binding.getAnimationFinished())
        ? footer.transitionStartImage()
        : footer.image();
  }

  public String getText() {
    return footer.text();
  }

  public Streak getStreak() {
    return footer.streak();
  }

  /**
   * Returns 0 when there is no streak, the default color resource when the streak color is empty,
   * and otherwise the parsed color string; Color.parseColor throws IllegalArgumentException for a
   * string it cannot parse.
   */
  public int getColor() {
    if (footer.streak() == null) {
      return 0;
    }

    if (TextUtils.isEmpty(footer.streak().color())) {
      return ContextCompat.getColor(context, R.color.hop_rubber_duck_retro);
    } else {
      return Color.parseColor(footer.streak().color());
    }
  }

  public int getStreakCount() {
    return footer.streak() != null ? footer.streak().count() : 0;
  }

  public String getStreakText() {
    return footer.streak() != null ? footer.streak().text() : "";
  }

  /**
   * One dot fewer than the streak count: a count of 5 gives 4 dots, and a count of 0 gives -1.
   */
  public int getDotCount() {
    return footer.streak() != null ? footer.streak().count() - 1 : 0;
  }
}
