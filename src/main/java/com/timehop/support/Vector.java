/*
 * Builds Android Drawables from vector resources, inflating them with VectorDrawableCompat against
 * the context's theme. A group of methods pairs an active and an inactive icon into a
 * StateListDrawable keyed on the enabled state. getServiceIconSelectable and getServiceIconResId
 * map an AndroidSource to those icons: none gives no icon, and sources without their own case fall
 * back to the albums icons. Other helpers wrap a vector in a LayerDrawable, load animated vectors
 * with an optional tint, or build a selected-state drawable over a tinted background.
 */
package com.timehop.support;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import android.util.StateSet;

import com.timehop.R;
import com.timehop.data.model.v2.AndroidSource;

public final class Vector {

  /**
   * Enabled shows ic_save_active and disabled shows ic_saved_check. StateListDrawable takes the
   * first entry whose state set matches, and a view is either enabled or not, so exactly one entry
   * applies.
   */
  public static StateListDrawable getSelectSaveDrawable(final Context context) {
    StateListDrawable drawable = new StateListDrawable();
    drawable.addState(new int[]{android.R.attr.state_enabled},
      VectorDrawableCompat.create(context.getResources(), R.drawable.ic_save_active, context.getTheme()));
    // A negative attribute id means that state must be absent, so this entry matches disabled
    // views.
    drawable.addState(new int[]{-android.R.attr.state_enabled},
      VectorDrawableCompat.create(context.getResources(), R.drawable.ic_saved_check, context.getTheme()));
    return drawable;
  }

  public static StateListDrawable getSelectFacebookDrawable(final Context context) {
    StateListDrawable drawable = new StateListDrawable();
    drawable.addState(new int[]{android.R.attr.state_enabled},
      VectorDrawableCompat.create(context.getResources(), R.drawable.ic_facebook_active, context.getTheme()));
    drawable.addState(new int[]{-android.R.attr.state_enabled},
      VectorDrawableCompat.create(context.getResources(), R.drawable.ic_facebook_inactive, context.getTheme()));
    return drawable;
  }

  public static StateListDrawable getSelectTwitterDrawable(final Context context) {
    StateListDrawable drawable = new StateListDrawable();
    drawable.addState(new int[]{android.R.attr.state_enabled},
      VectorDrawableCompat.create(context.getResources(), R.drawable.ic_twitter_active, context.getTheme()));
    drawable.addState(new int[]{-android.R.attr.state_enabled},
      VectorDrawableCompat.create(context.getResources(), R.drawable.ic_twitter_inactive, context.getTheme()));
    return drawable;
  }

  public static StateListDrawable getSelectInstagramDrawable(final Context context) {
    StateListDrawable drawable = new StateListDrawable();
    drawable.addState(new int[]{android.R.attr.state_enabled},
      VectorDrawableCompat.create(context.getResources(), R.drawable.ic_instagram_active, context.getTheme()));
    drawable.addState(new int[]{-android.R.attr.state_enabled},
      VectorDrawableCompat.create(context.getResources(), R.drawable.ic_instagram_inactive, context.getTheme()));
    return drawable;
  }

  /**
   * Used for the google source in both the selectable and the plain icon mappings.
   */
  public static StateListDrawable getSelectGooglePhotosDrawable(final Context context) {
    StateListDrawable drawable = new StateListDrawable();
    drawable.addState(new int[]{android.R.attr.state_enabled},
      VectorDrawableCompat.create(context.getResources(), R.drawable.ic_google_photos_active, context.getTheme()));
    drawable.addState(new int[]{-android.R.attr.state_enabled},
      VectorDrawableCompat.create(context.getResources(), R.drawable.ic_google_photos_inactive, context.getTheme()));
    return drawable;
  }

  /**
   * Shared by the foursquare and swarm sources, which both map here.
   */
  public static StateListDrawable getSelectSwarmDrawable(final Context context) {
    StateListDrawable drawable = new StateListDrawable();
    drawable.addState(new int[]{android.R.attr.state_enabled},
      VectorDrawableCompat.create(context.getResources(), R.drawable.ic_swarm_active, context.getTheme()));
    drawable.addState(new int[]{-android.R.attr.state_enabled},
      VectorDrawableCompat.create(context.getResources(), R.drawable.ic_swarm_inactive, context.getTheme()));
    return drawable;
  }

  public static StateListDrawable getSelectDropboxDrawable(final Context context) {
    StateListDrawable drawable = new StateListDrawable();
    drawable.addState(new int[]{android.R.attr.state_enabled},
      VectorDrawableCompat.create(context.getResources(), R.drawable.ic_dropbox_active, context.getTheme()));
    drawable.addState(new int[]{-android.R.attr.state_enabled},
      VectorDrawableCompat.create(context.getResources(), R.drawable.ic_dropbox_inactive, context.getTheme()));
    return drawable;
  }

  /**
   * Used for the camera_roll source.
   */
  public static StateListDrawable getSelectAndroidPhotosDrawable(final Context context) {
    StateListDrawable drawable = new StateListDrawable();
    drawable.addState(new int[]{android.R.attr.state_enabled},
      VectorDrawableCompat.create(context.getResources(), R.drawable.ic_photo_active, context.getTheme()));
    drawable.addState(new int[]{-android.R.attr.state_enabled},
      VectorDrawableCompat.create(context.getResources(), R.drawable.ic_photo_inactive, context.getTheme()));
    return drawable;
  }

  /**
   * Used for the sms source.
   */
  public static StateListDrawable getSelectMessagesDrawable(final Context context) {
    StateListDrawable drawable = new StateListDrawable();
    drawable.addState(new int[]{android.R.attr.state_enabled},
      VectorDrawableCompat.create(context.getResources(), R.drawable.ic_message_active, context.getTheme()));
    drawable.addState(new int[]{-android.R.attr.state_enabled},
      VectorDrawableCompat.create(context.getResources(), R.drawable.ic_message_inactive, context.getTheme()));
    return drawable;
  }

  /**
   * Fallback for any AndroidSource value that has no case of its own in the switches below.
   */
  public static StateListDrawable getSelectAlbumsDrawable(final Context context) {
    StateListDrawable drawable = new StateListDrawable();
    drawable.addState(new int[]{android.R.attr.state_enabled},
      VectorDrawableCompat.create(context.getResources(), R.drawable.ic_albums_active, context.getTheme()));
    drawable.addState(new int[]{-android.R.attr.state_enabled},
      VectorDrawableCompat.create(context.getResources(), R.drawable.ic_albums_inactive, context.getTheme()));
    return drawable;
  }

  /**
   * Each call builds a new StateListDrawable, so views never share one. Returns null for none. A
   * null androidSource throws NullPointerException at the switch, since Java switches on enums
   * reject null.
   */
  public static StateListDrawable getServiceIconSelectable(Context context, AndroidSource androidSource) {
    StateListDrawable drawable;
    switch (androidSource) {
      case facebook:
        drawable = Vector.getSelectFacebookDrawable(context);
        break;
      case twitter:
        drawable = Vector.getSelectTwitterDrawable(context);
        break;
      case instagram:
        drawable = Vector.getSelectInstagramDrawable(context);
        break;
      case google:
        drawable = Vector.getSelectGooglePhotosDrawable(context);
        break;
      case foursquare:
      // foursquare falls through to share the swarm icons.
      case swarm:
        drawable = Vector.getSelectSwarmDrawable(context);
        break;
      case dropbox:
        drawable = Vector.getSelectDropboxDrawable(context);
        break;
      case camera_roll:
        drawable = Vector.getSelectAndroidPhotosDrawable(context);
        break;
      case sms:
        drawable = Vector.getSelectMessagesDrawable(context);
        break;
      case none:
        // Callers of the selectable variant must handle null as well.
        drawable = null;
        break;
      default:
        drawable = Vector.getSelectAlbumsDrawable(context);
        break;
    }
    return drawable;
  }


  /**
   * Looks up the active icon id first and returns null for 0, so none never inflates a resource.
   * Otherwise it inflates that single vector with no state list.
   */
  public static Drawable getServiceIcon(Context context, AndroidSource androidSource) {
    int drawableId = getServiceIconResId(androidSource);
    return drawableId == 0 ? null : VectorDrawableCompat.create(context.getResources(), drawableId, context.getTheme());
  }

  /** The active icon's resource id of a source; 0 for none. */
  public static int getServiceIconResId(AndroidSource androidSource) {
    int drawableId;
    switch (androidSource) {
      case facebook:
        drawableId = R.drawable.ic_facebook_active;
        break;
      case twitter:
        drawableId = R.drawable.ic_twitter_active;
        break;
      case instagram:
        drawableId = R.drawable.ic_instagram_active;
        break;
      case google:
        drawableId = R.drawable.ic_google_photos_active;
        break;
      // foursquare falls through to the swarm icon, matching getServiceIconSelectable.
      case foursquare:
      case swarm:
        drawableId = R.drawable.ic_swarm_active;
        break;
      case dropbox:
        drawableId = R.drawable.ic_dropbox_active;
        break;
      case camera_roll:
        drawableId = R.drawable.ic_photo_active;
        break;
      case sms:
        drawableId = R.drawable.ic_message_active;
        break;
      // No icon: getServiceIcon returns null before any drawable is created, so callers must
      // handle null.
      case none:
        return 0;
      // Sources without a case get the albums icon, matching the fallback in
      // getServiceIconSelectable.
      default:
        drawableId = R.drawable.ic_albums_active;
        break;
    }
    return drawableId;
  }

  /**
   * Wraps the vector in a one-layer LayerDrawable, so the result is a LayerDrawable rather than
   * the VectorDrawableCompat itself.
   */
  public static Drawable getCompatVector(Context context, @DrawableRes int drawable) {
    return new LayerDrawable(new Drawable[]{
      VectorDrawableCompat.create(context.getResources(), drawable, context.getTheme())
    });
  }

  /**
   * Inflates from the context alone, unlike the static vectors above, which pass resources and
   * theme. The result may be null if the resource cannot be loaded.
   */
  public static Drawable getAnimatedCompatVector(Context context, @DrawableRes int drawable) {
    return AnimatedVectorDrawableCompat.create(context, drawable);
  }

  /**
   * Returns null when the animated vector cannot be created. A null tintColor leaves it untinted;
   * otherwise the color resource is resolved through ContextCompat.getColor before it is applied.
   */
  @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
  public static Drawable getTintedAnimatedCompatVector(Context context, @DrawableRes int resId, @ColorRes Integer tintColor) {
    AnimatedVectorDrawableCompat animatedDrawable = AnimatedVectorDrawableCompat.create(context, resId);
    if (animatedDrawable != null && tintColor != null) {
      animatedDrawable.setTint(ContextCompat.getColor(context, tintColor));
    }
    return animatedDrawable;
  }

  /**
   * When selected, the background tinted with tintColor sits behind the vector, and the vector is
   * inset by padding_micro on every side. In any other state the vector alone shows with the same
   * inset, so the icon keeps its place between states.
   */
  public static Drawable getSelectorVector(Context context, @DrawableRes int drawable, @DrawableRes int background, @ColorRes int tintColor) {
    StateListDrawable selectorDrawable = new StateListDrawable();
    VectorDrawableCompat vectorDrawable = VectorDrawableCompat.create(context.getResources(), drawable, context.getTheme());
    Drawable backgroundDrawable = ContextCompat.getDrawable(context, background);
    // Wrapping and mutating gives this background its own state, so setTint below does not recolor
    // other users of the same resource.
    backgroundDrawable = DrawableCompat.wrap(backgroundDrawable).mutate();

    DrawableCompat.setTint(backgroundDrawable, ContextCompat.getColor(context, tintColor));

    Drawable[] drawableList = new Drawable[2];
    drawableList[0] = backgroundDrawable;
    // Layer 0 is drawn first, so the background sits behind the vector.
    drawableList[1] = vectorDrawable;

    LayerDrawable vectorSelectableWithBackground = new LayerDrawable(drawableList);
    int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_micro);
    // Insets only layer 1, the vector; the background fills the full bounds.
    vectorSelectableWithBackground.setLayerInset(1, padding, padding, padding, padding);

    // The selected entry goes first because StateListDrawable uses the first match, and WILD_CARD
    // matches every state.
    selectorDrawable.addState(new int[]{android.R.attr.state_selected}, vectorSelectableWithBackground);
    selectorDrawable.addState(StateSet.WILD_CARD, new InsetDrawable(vectorDrawable, padding));
    // Bounds are the vector's intrinsic size plus padding on both sides. For example, a 24 by 24 px vector
    // with padding 2 gives 28 by 28.
    selectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth() + 2 * padding, vectorDrawable.getIntrinsicHeight() + 2 * padding);
    return selectorDrawable;
  }
}
