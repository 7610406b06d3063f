/*
 * Static helpers that push data into Android views: they load remote images with Picasso, or
 * download GIFs on a background thread, tint drawables, toggle visibility, place vector icons
 * beside text and format "years ago" labels. No state is kept between calls, and each method works
 * only on the view it is given. The Image-based loaders resolve a URL, pick a loading path and
 * fall back to the broken-photo drawable on failure. The vector helpers rebuild a TextView's
 * compound drawables so that only one slot changes.
 */
package com.timehop.ui.databinding;

import android.annotation.TargetApi;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;
import com.timehop.R;
import com.timehop.TimehopApplication;
import com.timehop.data.AssetManager;
import com.timehop.data.model.story.Photo;
import com.timehop.data.model.v2.Decorations;
import com.timehop.data.model.v2.Image;
import com.timehop.ui.utils.YearBackgroundHelper;
import com.timehop.ui.views.CircularTransform;
import com.timehop.ui.views.CropView;
import com.timehop.ui.views.PhotoView;
import com.timehop.ui.views.text.LinkTextView;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import pl.droidsonroids.gif.GifDrawable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public final class DataBindingAdapters {
  public static void loadImage(ImageView imageView, Image image) {
    // Uses the quartz colour as the placeholder and an empty callback, which is the same path as
    // the public three-argument overload.
    loadImageWithPlaceholder(imageView, image,
        new ColorDrawable(ContextCompat.getColor(imageView.getContext(), R.color.hop_quartz)));
  }

  private static void loadImageWithPlaceholder(ImageView imageView, Image image, Drawable placeholder, Callback callback) {

    // The URL stays null when image is null; the Picasso branch below is then handed a null path.
    String iterableImageUrl = null;
    if (image != null) {
      Decorations imageDecorations = image.decorations();
      // A non-empty override URL from the decorations wins over the image's own URL. An empty
      // override string falls back to url().
      if (imageDecorations != null && !TextUtils.isEmpty(imageDecorations.overrideUrl())) {
        iterableImageUrl = imageDecorations.overrideUrl();
      } else {
        iterableImageUrl = image.url();
      }
    }

    // The test looks only at the last path segment, so a query string does not hide the extension.
    // For example, "/a/b.gif?x=1" has the segment "b.gif" and takes the GIF branch. The match is
    // case-sensitive, so ".GIF" goes to Picasso.
    if (iterableImageUrl != null && Uri.parse(iterableImageUrl).getLastPathSegment().endsWith(".gif")) {
      // GIFs are downloaded on the io scheduler and shown as a GifDrawable
      String imageUrl = iterableImageUrl;
      // The placeholder is set at once on the calling thread, so the view has content while the
      // download runs.
      imageView.setImageDrawable(placeholder);
      Observable
          .create((Subscriber<? super GifDrawable> subscriber) -> {
            OkHttp3Downloader okHttpDownloader = new OkHttp3Downloader(imageView.getContext());
            try {
              Downloader.Response response = okHttpDownloader.load(Uri.parse(imageUrl), 0);
              InputStream stream = response.getInputStream();
              GifDrawable drawable;
              try {
                // The whole response body is read into memory before decoding. The finally block
                // closes the stream even when the GifDrawable constructor throws.
                drawable = new GifDrawable(IOUtils.toByteArray(stream));
              } finally {
                IOUtils.closeQuietly(stream);
              }
              subscriber.onNext(drawable);
              subscriber.onCompleted();
            } catch (IOException e) {
              // Any IOException, from the download or from decoding, goes to the error handler
              // below, which shows the broken-photo drawable.
              subscriber.onError(e);
            }
          })
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(drawable -> imageView.setImageDrawable(drawable),
              throwable -> {
                Timber.w(throwable, "Failed to load %s", imageUrl);
                imageView.setImageResource(R.drawable.bg_broken_photo);
              });
    } else {
      // fit() scales to the view's measured size, and centerCrop() fills it. Load failures show
      // the broken-photo drawable, and the caller's callback is passed to Picasso.
      Picasso.with(imageView.getContext())
          .load(iterableImageUrl)
          .fit()
          .centerCrop()
          .placeholder(placeholder)
          .error(R.drawable.bg_broken_photo)
          .into(imageView, callback);
    }
  }

  public static void loadImageWithPlaceholder(ImageView imageView, Image image,
      Drawable placeholder) {
    loadImageWithPlaceholder(imageView, image, placeholder, new Callback.EmptyCallback());
  }

  public static void centerInside(ImageView imageView, Uri url, Drawable placeholder) {
    Picasso.with(imageView.getContext())
        .load(url)
        .fit()
        .placeholder(placeholder)
        .error(R.drawable.bg_broken_photo)
        .into(imageView);
  }

  public static void centerInside(ImageView imageView, Image image) {
    // A null image leaves the view as it is. Otherwise it gets the same quartz placeholder as
    // loadImage.
    if (image != null) {
      Drawable placeholder =
          new ColorDrawable(ContextCompat.getColor(imageView.getContext(), R.color.hop_quartz));

      centerInside(imageView, Uri.parse(image.url()), placeholder);
    }
  }

  public static void tint(ImageView imageView, @ColorInt int tint) {
    // With no drawable there is nothing to tint, so the call does nothing. The wrapped drawable is
    // set back so the tint is shown.
    if (imageView.getDrawable() != null) {
      Drawable wrappedDrawable = DrawableCompat.wrap(imageView.getDrawable());
      DrawableCompat.setTint(wrappedDrawable, tint);
      imageView.setImageDrawable(wrappedDrawable);
    }
  }

  public static void tintIcon(Toolbar toolbar, @ColorInt int tint) {
    // Unlike tint(), a missing navigation icon is an error here rather than being skipped.
    if (toolbar.getNavigationIcon() == null) {
      throw new RuntimeException("Navigation Icon cannot be null");
    }
    Drawable iterableImageView = DrawableCompat.wrap(toolbar.getNavigationIcon());
    DrawableCompat.setTint(iterableImageView, tint);
    toolbar.setNavigationIcon(iterableImageView);
  }

  public static void isVisible(View view, boolean visible) {
    // GONE rather than INVISIBLE, so a hidden view takes no layout space.
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public static void setImage(CropView cropView, Image image) {
    setImage(cropView, image, false);
  }

  public static void loadImageIntoImageView(ImageView imageView, Image image) {
    if (image != null) {
      // The width is resized to the screen width, and the height of 0 keeps the aspect ratio.
      // onlyScaleDown() leaves images narrower than the screen at their own size.
      Picasso.with(imageView.getContext())
              .load(image.url())
              .resize(imageView.getContext().getResources().getDisplayMetrics().widthPixels, 0)
              .onlyScaleDown()
              .error(R.drawable.bg_broken_photo)
              .into(imageView);
    }
  }

  public static void loadImageIntoImageViewWithCallback(ImageView imageView, String imageUrl, Callback callback) {
    // A null URL skips the load, so the callback is never invoked in that case.
    if (imageUrl != null) {
      Picasso.with(imageView.getContext())
              .load(imageUrl)
              .error(R.drawable.bg_broken_photo)
              .into(imageView, callback);
    }
  }

  public static void loadAsset(ImageView imageView, Image image) {
    if (image != null) {
      // The cast assumes the application object is a TimehopApplication. The asset loader comes
      // from its component, not from Picasso.
      AssetManager assetManager = ((TimehopApplication) imageView.getContext().getApplicationContext())
              .getApplicationComponent().assetManager();

      assetManager.getImageLoader().load(image.url()).into(imageView);
    }
  }

  public static void loadPhoto(ImageView imageView, Image image) {
    if (image != null) {
      // The image is cropped to the view's bounds first and then made circular by the transform.
      Picasso.with(imageView.getContext())
              .load(image.url())
              .fit()
              .centerCrop()
              .transform(new CircularTransform())
              .into(imageView);
    }
  }

  public static void setImage(CropView cropView, Image image, Boolean mirrored) {
    if (image != null) {
      Picasso.with(cropView.getContext())
          .load(image.url())
          .placeholder(null)
          .centerInside()
          .fit()
          .error(R.drawable.bg_broken_photo)
          .into(cropView, new Callback() {
            @Override public void onSuccess() {
              // The mirrored flag is applied only after a successful load. A failed load shows the
              // error drawable and leaves the flag unchanged.
              cropView.setMirrored(mirrored);
            }

            @Override public void onError() {

            }
          });
    }
  }

  public static void setTextWithLinks(LinkTextView view, CharSequence text) {
    view.setTextWithLinks(text);
  }

  public static void yearsAgoText(TextView view, DateTime contentAt, boolean showNow) {
    // Only calendar years are compared, so content from late last year already counts as 1.
    int years = LocalDate.now().getYear() - contentAt.getYear();

    String yearsAgoText;

    // With showNow set, a difference of 0 or 1 years shows "now". For example, content from the
    // previous calendar year gives years = 1, which shows "now" with the background for 0. Without
    // showNow, the plural text is always used, even for 0.
    if (!showNow || years > 1) {
      yearsAgoText =
          view.getResources().getQuantityString(R.plurals.format_years_ago, years, years);
    } else {
      // years is reset so that the background matches the "now" label rather than the real
      // difference.
      years = 0;
      yearsAgoText = view.getResources().getString(R.string.now);
    }

    view.setBackgroundResource(YearBackgroundHelper.getYearBackground(years));
    view.setText(yearsAgoText);
  }

  public static void setPhoto(PhotoView view, Photo photo) {
    view.setPhoto(photo);
  }

  public static void setOnCheckListener(CompoundButton button, CompoundButton.OnCheckedChangeListener listener) {
    // Set the CheckedChangeListener.
    button.setOnCheckedChangeListener(listener);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static void setSourceVector(ImageView imageView, @DrawableRes int resourceId, int tint) {
    VectorDrawableCompat vectorDrawable = VectorDrawableCompat.create(imageView.getContext().getResources(),
            resourceId, imageView.getContext().getTheme());
    if (vectorDrawable != null) {
      vectorDrawable.setTint(tint);
      // Bounds are set to the intrinsic size so the vector has a defined size inside the
      // ImageView.
      vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
      imageView.setImageDrawable(vectorDrawable);
    }
  }

  public static void setDrawableStartVector(TextView view, @DrawableRes int drawableResId) {
    // A tint of 0 tells the tinting overload to leave the vector untinted.
    setDrawableStartVectorWithTint(view, drawableResId, 0);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static void setDrawableStartVectorWithTint(TextView view, @DrawableRes int drawableResId, @ColorInt int tintColor) {
    VectorDrawableCompat vectorDrawable = VectorDrawableCompat.create(view.getContext().getResources(),
            drawableResId, view.getContext().getTheme());
    if (vectorDrawable != null) {
      // 0 means "no tint", so a fully transparent colour cannot be applied as a tint.
      if (tintColor != 0) {
        vectorDrawable.setTint(tintColor);
      }

      // From API 17 the relative getters are used, where index 0 is start and 2 is end. Older
      // versions use left and right. The other three slots are read back so that only the start
      // drawable is replaced.
      if (Build.VERSION.SDK_INT > 16) {
        final Drawable[] drawables = view.getCompoundDrawablesRelative();
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(vectorDrawable, drawables[1], drawables[2], drawables[3]);
      } else {
        final Drawable[] drawables = view.getCompoundDrawables();
        view.setCompoundDrawablesWithIntrinsicBounds(vectorDrawable, drawables[1], drawables[2], drawables[3]);
      }
    }
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static void setDrawableEndVectorWithTint(TextView view, @DrawableRes int drawableResId, @ColorInt int tintColor) {
    VectorDrawableCompat vectorDrawable = VectorDrawableCompat.create(view.getContext().getResources(),
            drawableResId, view.getContext().getTheme());
    if (vectorDrawable != null) {
      if (tintColor != 0) {
        vectorDrawable.setTint(tintColor);
      }

      // This mirrors the start variant, but the vector goes into index 2 (end, or right before API
      // 17), and the other slots are kept.
      if (Build.VERSION.SDK_INT > 16) {
        final Drawable[] drawables = view.getCompoundDrawablesRelative();
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], vectorDrawable, drawables[3]);
      } else {
        final Drawable[] drawables = view.getCompoundDrawables();
        view.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], vectorDrawable, drawables[3]);
      }
    }
  }

  public static void setImageSrc(ImageView imageView, @DrawableRes int drawableResId) {
    // Any resource id of 0 or below clears the image instead of loading a drawable.
    imageView.setImageDrawable(drawableResId > 0 ? ContextCompat.getDrawable(imageView.getContext(), drawableResId) : null);
  }

  public static void setCompoundButtonDrawable(CompoundButton compoundButton, Drawable drawable) {
    compoundButton.setButtonDrawable(drawable);
  }
}
