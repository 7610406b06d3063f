/*
 * Renders views or decoded pictures into bitmaps and saves them as share images in the public
 * export directory. Most builders share one chain: get the export directory, switch to the main
 * thread so views can be measured and drawn there, write the bitmap through ShareObservables, then
 * broadcast a media-scan request for the new file. Some builders move the file write onto the io
 * scheduler and return to the main thread for the subscriber. buildTextImage returns its bitmap
 * directly instead of a file. roundedRect is a path helper used to draw the news title pill.
 */
package com.timehop.utilities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.timehop.R;
import com.timehop.data.model.v2.Content;
import com.timehop.data.model.v2.UserContent;
import com.timehop.databinding.SotdCollageBinding;
import com.timehop.databinding.ViewSelfieThenNowCustomizeBinding;
import com.timehop.databinding.ViewTextShareBinding;
import com.timehop.rx.ShareObservables;
import com.timehop.utilities.ViewUtils;
import com.timehop.ui.viewmodel.AlbumHeaderViewModel;
import com.timehop.ui.viewmodel.BriefViewModel;
import com.timehop.ui.viewmodel.ContentViewModel;
import com.timehop.ui.views.AlbumHeaderView;
import com.timehop.ui.views.text.SpanFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public final class ImageBuilder {

  /**
   * Puts the share logo above the frame on a backdrop as wide as the flourish bitmap, centering
   * both horizontally. The height is the frame height plus the logo height plus 30dp: with a 100px
   * logo at density 2, paddingTop is 140 and paddingBottom is 20, so an 800px frame gives a 960px
   * image.
   */
  public static Observable<File> buildSuperlativeImage(final View frame, final String superlativeName) {
    return FileObservables.getPublicExportDirectory()
      .observeOn(AndroidSchedulers.mainThread())
      .flatMap(dir -> {
        final Drawable d = ContextCompat.getDrawable(frame.getContext(), R.drawable.ic_share_logo);
        final Bitmap b = ((BitmapDrawable) d).getBitmap();
        final DisplayMetrics displayMetrics = frame.getResources().getDisplayMetrics();
        final int paddingTop = b.getHeight() + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, displayMetrics);

        final int paddingBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics);

        final Bitmap flourish = ((BitmapDrawable) ContextCompat.getDrawable(frame.getContext(), R.drawable.bg_flourishes)).getBitmap();
				// The flourish width sets the canvas width, so frames wider than the flourish get
				// a negative offset and are clipped at both sides.
				final Bitmap bitmap = Bitmap.createBitmap(flourish.getWidth(), frame.getHeight() + paddingTop + paddingBottom, Bitmap.Config.RGB_565);
				final Canvas c = new Canvas(bitmap);
				c.drawColor(ContextCompat.getColor(frame.getContext(), R.color.hop_rubber_duck_retro));
				// The canvas is exactly the flourish's width, so this x works out to 0 and the
				// flourish is drawn at the top-left.
				c.drawBitmap(flourish, c.getWidth() - flourish.getWidth(), 0, null);
        // The logo sits 10dp (paddingBottom) from the top edge. paddingTop reserves the logo
        // height plus 20dp, which leaves 10dp between the logo and the frame.
        c.drawBitmap(b, (flourish.getWidth() - b.getWidth()) / 2, paddingBottom, null);
        // The translate moves the frame's own drawing origin, so its content lands centered and
        // below the logo without changing the frame's layout.
        c.translate((flourish.getWidth() - frame.getWidth()) / 2, paddingTop);
        frame.draw(c);

        // Spaces become underscores, so "Most Liked" is saved as "superlative_Most_Liked".
        final String fileName = "superlative_" + superlativeName.replace(" ", "_");
        return ShareObservables.writeJpeg(dir, fileName, bitmap);
      })
      .doOnNext(file -> {
        // Asking the media scanner to index the file lets gallery apps see it without waiting for
        // a rescan.
        final Intent slashIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        slashIntent.setData(Uri.fromFile(file));
        frame.getContext().sendBroadcast(slashIntent);
      });
  }

  /**
   * Decodes the picture in newsFile, stretches it to a square as wide as the screen, and draws the
   * title in white on a colored pill at the top-left. It saves the result as a PNG under the
   * source file's own name.
   */
  public static Observable<File> buildNewsShareImage(final Context context, final File newsFile, final String title) {
    return FileObservables.getPublicExportDirectory()
      .observeOn(AndroidSchedulers.mainThread())
      .flatMap(dir -> {
        final Bitmap imageBitmap;
        try {
          final FileInputStream in = new FileInputStream(newsFile);
          try {
            imageBitmap = BitmapFactory.decodeStream(in);
          } finally {
            in.close();
          }
        } catch (final IOException e) {
          // Only the message is kept. Thrown inside flatMap, the exception reaches subscribers as
          // onError instead of emitting a file.
          throw new RuntimeException(e.getMessage());
        }

        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        final float top = context.getResources().getDimension(R.dimen.padding_medium);
        final float r = context.getResources().getDimension(R.dimen.header_corner_radius);
        // The pill's inner height uses the same dimension as the text size, so the pill is the
        // text size plus twice textVPadding tall.
        final float padding = context.getResources().getDimension(R.dimen.text_medium);

        final Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
        textPaint.setColor(ContextCompat.getColor(context, R.color.hop_rubber_duck_retro));
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.text_medium));
        textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_proxi_bold)));
        textPaint.getFontMetrics(fontMetrics);
        final float textHPadding = context.getResources().getDimension(R.dimen.padding_xlarge);
        final float textVPadding = context.getResources().getDimension(R.dimen.padding_micro);

        // The width is used for both target sides, so the source's aspect ratio is not preserved;
        // see resize.
        final Bitmap bitmap = resize(imageBitmap, displayMetrics.widthPixels, displayMetrics.widthPixels);
        final Canvas canvas = new Canvas(bitmap);
        // Shifts the whole pill and title down by padding_medium from the image's top edge.
        canvas.translate(0, top);
        // Only the right-hand corners are rounded (tr and br), so the pill reads as a tab attached
        // to the left edge. Its width is the measured title plus textHPadding on each side.
        final Path path = roundedRect(0, 0, textPaint.measureText(title) + textHPadding * 2, textVPadding + padding + textVPadding, r, r, false, true, true, false);
        canvas.drawPath(path, textPaint);
        textPaint.setColor(Color.WHITE);
        // The baseline is the pill's vertical middle plus a third of the text size. For a 16px
        // text and 2px textVPadding, that is 20 / 2 + 5.33, or about 15.3px.
        canvas.drawText(title, textHPadding, (padding + textVPadding + textVPadding) / 2 + (textPaint.getTextSize() / 3), textPaint);
        return ShareObservables.writePng(dir, newsFile.getName(), bitmap);
      })
      .doOnNext(file -> {
        final Intent slashIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        slashIntent.setData(Uri.fromFile(file));
        context.sendBroadcast(slashIntent);
      });
  }

  /**
   * Builds a years-ago banner that compares the content's date with contentDate. It always adds
   * the watermark and names the file after the content id.
   */
  public static Observable<File> buildSavedImageWithBanner(final Context context, final Bitmap pictureBitmap,
                                                           final Content user, final LocalDate contentDate) {
    final AlbumHeaderViewModel albumHeaderViewModel =
      AlbumHeaderViewModel.createYearsAgo(context.getResources(), user.contentAt(),
        contentDate.toDateTimeAtStartOfDay().toGregorianCalendar());
    return buildSavedImageWithBanner(context, pictureBitmap, true, albumHeaderViewModel, user.id());
  }

  public static Observable<File> buildSavedImageWithBanner(final Context context, final Bitmap pictureBitmap,
                                                           final boolean watermark, final String fileName,
                                                           final String title) {
    // createForYear receives the caller's title and 0, and the caller chooses the file name and
    // whether the watermark shows.
    final AlbumHeaderViewModel albumHeaderViewModel = AlbumHeaderViewModel.createForYear(title, 0);
    return buildSavedImageWithBanner(context, pictureBitmap, watermark, albumHeaderViewModel, fileName);
  }

  private static Observable<File> buildSavedImageWithBanner(final Context context, final Bitmap pictureBitmap,
                                                            final boolean watermark,
                                                            final AlbumHeaderViewModel albumHeaderViewModel,
                                                            final String fileName) {
    return FileObservables.getPublicExportDirectory()
      .observeOn(AndroidSchedulers.mainThread())
      .flatMap(dir -> {
        // Canvas needs a mutable bitmap, so the picture is copied as mutable ARGB_8888 and the
        // caller's bitmap stays unchanged.
        final Bitmap bitmap = pictureBitmap.copy(Bitmap.Config.ARGB_8888, true);
        final Canvas c = new Canvas(bitmap);

        final View view =
          LayoutInflater.from(context).inflate(R.layout.view_year_banner_with_watermark, null);
        final AlbumHeaderView banner = (AlbumHeaderView) view.findViewById(R.id.banner);
        final View watermarkView = view.findViewById(R.id.watermark);
        banner.setAlbumHeaderViewModel(albumHeaderViewModel);
        // GONE rather than INVISIBLE removes the watermark from the layout, so it takes no space
        // in the banner view.
        watermarkView.setVisibility(watermark ? View.VISIBLE : View.GONE);

        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        final int width = View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.EXACTLY);
        final int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        // Layout takes the full screen size, while measuring fixed only the width, so the banner
        // is sized for the screen width.
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        // Scales screen-sized drawing up or down to the picture's width. A 2160px-wide picture on
        // a 1080px screen gives a scale of 2, so the banner spans the whole picture.
        final float scale = (float) c.getWidth() / (float) displayMetrics.widthPixels;
        c.scale(scale, scale);
        view.draw(c);

        return ShareObservables.writeJpeg(dir, fileName, bitmap);
      })
      .doOnError(throwable -> Timber.e(throwable, "Failed to write save image to file"))
      .doOnNext(file -> {
        final Intent slashIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        slashIntent.setData(Uri.fromFile(file));
        context.sendBroadcast(slashIntent);
      });
  }

  /**
   * Draws the image centered on a new maxWidth by maxHeight canvas and scales it about the center
   * with separate x and y ratios, so it fills the target exactly and stretches if the aspect
   * ratios differ. For a 1000x500 image into 1080x1080, it is drawn at (40, 290), then ratio 1.08
   * maps x 40 to 0 and ratio 2.16 maps y 290 to 0.
   */
  private static Bitmap resize(final Bitmap image, final int maxWidth, final int maxHeight) {
    final Bitmap bitmap = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
    final float ratioX = (float) maxWidth / image.getWidth();
    final float ratioY = (float) maxHeight / image.getHeight();
    final float middleX = maxWidth / 2.0f;
    final float middleY = maxHeight / 2.0f;
    final Matrix matrix = new Matrix();
    matrix.setScale(ratioX, ratioY, middleX, middleY);
    final Canvas canvas = new Canvas(bitmap);
    canvas.setMatrix(matrix);
    // FILTER_BITMAP_FLAG smooths the scaled pixels. Integer halving of odd image sizes can leave
    // the image half a pixel off-center before scaling.
    canvas.drawBitmap(image, middleX - image.getWidth() / 2, middleY - image.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
    return bitmap;
  }

  /**
   * Traces a rectangle counterclockwise, starting on the right edge just below the top-right
   * corner. Each flag picks either a quadratic curve or a square corner made of two straight
   * segments. Radii are clamped to the range 0 to half the width or height, so a radius of 30 on a
   * 200-wide rectangle leaves a 140 straight top edge.
   */
  public static Path roundedRect(final float left, final float top, final float right, final float bottom, final float rx,
                                 final float ry, final boolean tl, final boolean tr, final boolean br, final boolean bl) {
    float ryp = ry;
    float rxp = rx;

    final Path path = new Path();

    if (rxp < 0) rxp = 0;
    if (ryp < 0) ryp = 0;
    final float width = right - left;
    final float height = bottom - top;
    if (rxp > width / 2) rxp = width / 2;
    if (ryp > height / 2) ryp = height / 2;

    final float widthMinusCorners = (width - (2 * rxp));
    final float heightMinusCorners = (height - (2 * ryp));

    // Starting ryp below the top means each corner branch below can end exactly where the next
    // straight edge begins.
    path.moveTo(right, top + ryp);
    // All moves after moveTo are relative, so each corner and edge must add up to zero. Swapping
    // the curve and line branches changes no endpoints.
    if (tr) path.rQuadTo(0, -ryp, -rxp, -ryp);//top-right corner
    else {
      path.rLineTo(0, -ryp);
      path.rLineTo(-rxp, 0);
    }
    path.rLineTo(-widthMinusCorners, 0);
    if (tl) path.rQuadTo(-rxp, 0, -rxp, ryp); //top-left corner
    else {
      path.rLineTo(-rxp, 0);
      path.rLineTo(0, ryp);
    }
    path.rLineTo(0, heightMinusCorners);

    if (bl) path.rQuadTo(0, ryp, rxp, ryp);//bottom-left corner
    else {
      path.rLineTo(0, ryp);
      path.rLineTo(rxp, 0);
    }

    path.rLineTo(widthMinusCorners, 0);
    if (br) path.rQuadTo(rxp, 0, rxp, -ryp); //bottom-right corner
    else {
      path.rLineTo(rxp, 0);
      path.rLineTo(0, -ryp);
    }

    // Returns to the start point, so the closing segment adds nothing.
    path.rLineTo(0, -heightMinusCorners);

    path.close();//Given close, last lineto can be removed.

    return path;
  }

  /**
   * Saves only the collage when there is no subtitle, and otherwise the whole layout including the
   * subtitle. The timestamped name differs per call down to the millisecond.
   */
  public static Observable<File> buildCollageImage(final SotdCollageBinding binding) {
    return FileObservables.getPublicExportDirectory()
      .observeOn(AndroidSchedulers.mainThread())
      .flatMap(dir -> {
        final Bitmap b;
        if (TextUtils.isEmpty(binding.txtSubtitle.getText())) {
          // RGB_565 has no alpha channel, which JPEG output does not need, and uses half the
          // memory of ARGB_8888.
          b = Bitmap.createBitmap(binding.collage.getWidth(), binding.collage.getHeight(), Bitmap.Config.RGB_565);
          final Canvas c = new Canvas(b);
          binding.collage.draw(c);
        } else {
          b = Bitmap.createBitmap(binding.getRoot().getWidth(), binding.getRoot().getHeight(), Bitmap.Config.RGB_565);
          final Canvas c = new Canvas(b);
          // The edit button is hidden just for this draw and then shown again, so it never appears
          // in the saved image. INVISIBLE keeps the layout unchanged during the draw.
          binding.btnEdit.setVisibility(View.INVISIBLE);
          binding.getRoot().draw(c);
          binding.btnEdit.setVisibility(View.VISIBLE);
        }

        return ShareObservables.writeJpeg(dir, "collage_" + LocalDateTime.now().toString(), b);
      })
      .doOnNext(file -> {
        final Intent slashIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        slashIntent.setData(Uri.fromFile(file));
        binding.getRoot().getContext().sendBroadcast(slashIntent);
      });
  }

  /**
   * Draws the frame, then the share logo at its top-right corner inset by 10dp. The frame is drawn
   * on the main thread and the JPEG is written on the io scheduler.
   */
  public static Observable<File> buildFriendNowImage(final View frame, final String collageFileName) {
    return FileObservables.getPublicExportDirectory()
      .observeOn(AndroidSchedulers.mainThread())
      .flatMap(dir -> {
        final Bitmap b = ((BitmapDrawable) ContextCompat.getDrawable(frame.getContext(), R.drawable.ic_share_logo)).getBitmap();
        final DisplayMetrics displayMetrics = frame.getResources().getDisplayMetrics();
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics);
        final Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        frame.draw(canvas);
        canvas.drawBitmap(b, bitmap.getWidth() - b.getWidth() - padding, padding, null);
        // The directory and bitmap travel together in a Pair, so the next flatMap can write them
        // after the thread switch.
        return Observable.just(new Pair<>(dir, bitmap));
      })
      .observeOn(Schedulers.io())
      .flatMap(pair ->
        ShareObservables.writeJpeg(pair.first, "friend_and_now_" + collageFileName + "_" + LocalDateTime.now().toString(), pair.second))
      .doOnNext(file -> {
        final Intent slashIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        slashIntent.setData(Uri.fromFile(file));
        frame.getContext().sendBroadcast(slashIntent);
      })
      .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * The frame is drawn as soon as the method is called, not on subscribe, so callers must call it
   * where views may be drawn. The captured bitmap is written later, with no scheduler set here.
   */
  public static Observable<File> buildSelfieThenNow(final ViewSelfieThenNowCustomizeBinding binding) {
    final Bitmap b = Bitmap.createBitmap(binding.selfieFrame.getWidth(), binding.selfieFrame.getHeight(), Bitmap.Config.ARGB_8888);
    final Canvas c = new Canvas(b);
    binding.selfieFrame.draw(c);

    return FileObservables.getPublicExportDirectory()
      .flatMap(dir -> ShareObservables.writeJpeg(dir, "then_now" + LocalDateTime.now().toString(), b))
      .doOnNext(file -> {
        final Intent slashIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        slashIntent.setData(Uri.fromFile(file));
        binding.getRoot().getContext().sendBroadcast(slashIntent);
      });
  }

  /**
   * Inflates a text-share layout off-screen, fills it with the post's text, the years-ago label
   * and its background, and the brief, then renders it at screen width into a JPEG named after the
   * content id.
   */
  public static Observable<File> buildTextShare(final Context context, final UserContent user) {
    // Read before subscribing, so the file name is fixed at call time while the rest of the
    // content is read inside flatMap.
    final String contentIdentifier = user.content().id();
    return FileObservables.getPublicExportDirectory()
      .observeOn(AndroidSchedulers.mainThread())
      .flatMap(dir -> {
        final Content content = user.content();
        // Years-ago wording and header background are computed against today's date at start of
        // day.
        final LocalDate today = new LocalDate(System.currentTimeMillis());
        final AlbumHeaderViewModel albumHeaderViewModel =
          AlbumHeaderViewModel.createYearsAgo(context.getResources(), content.contentAt(),
            today.toDateTimeAtStartOfDay().toGregorianCalendar());
        final ViewTextShareBinding binding = ViewTextShareBinding.inflate(LayoutInflater.from(context), null, false);
        binding.text.setText(content.text());
        binding.yearsAgo.setText(albumHeaderViewModel.getTitle());
        binding.yearsAgo.setBackgroundResource(albumHeaderViewModel.getHeaderBackground(today.toDateTimeAtStartOfDay().toGregorianCalendar()));
        final ContentViewModel contentViewModel = new ContentViewModel(user);
        binding.shareTextBrief.setViewModel(new BriefViewModel(user.content(), new SpanFactory(context)));
        binding.setContent(user.content());
        binding.shareTextBrief.getRoot().setVisibility(contentViewModel.getBriefVisibility());
        // Runs pending data-binding updates now, so the brief shows its values in this one-off
        // draw instead of on a later frame.
        binding.shareTextBrief.executePendingBindings();

        // Texts longer than 60 characters use the smaller size. A 61-character post gets
        // text_fixed_xmedium, while a 60-character one keeps text_fixed_xlarge.
        final float textSize =
          content.text().length() > 60
            ? context.getResources().getDimensionPixelSize(R.dimen.text_fixed_xmedium)
            : context.getResources().getDimensionPixelSize(R.dimen.text_fixed_xlarge);
        binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        final int width = View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY);
        final int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // An exact screen width with an unspecified height lets the layout grow to fit the text.
        // The measured size then sets the bitmap, and layout must run before draw.
        binding.getRoot().measure(width, height);
        final Bitmap bitmap = Bitmap.createBitmap(
          binding.getRoot().getMeasuredWidth(),
          binding.getRoot().getMeasuredHeight(),
          Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        binding.getRoot().layout(0, 0, canvas.getWidth(), canvas.getHeight());
        binding.getRoot().draw(canvas);

        return Observable.just(new Pair<>(dir, bitmap));
      })
      .observeOn(Schedulers.io())
      .flatMap(pair -> ShareObservables.writeJpeg(pair.first, contentIdentifier, pair.second))
      .doOnError(throwable -> Timber.e(throwable, "Failed to write save image to file"))
      .doOnNext(file -> {
        final Intent slashIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        slashIntent.setData(Uri.fromFile(file));
        context.sendBroadcast(slashIntent);
      })
      .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Renders the same text-share layout synchronously and returns the bitmap instead of saving it.
   * The years-ago label and right image are removed, a solid titanium background replaces the
   * frame's drawable, and the text is aligned to the start.
   */
  public static Bitmap buildTextImage(final Context context, final UserContent userContent) {
    final ViewTextShareBinding binding = ViewTextShareBinding.inflate(LayoutInflater.from(context), null, false);
    binding.text.setText(userContent.content().text());
    binding.yearsAgo.setVisibility(View.GONE);
    binding.imageRight.setVisibility(View.GONE);
    // The existing background drawable is cleared before setting a plain color.
    ViewUtils.setBackground(binding.frame, null);
    binding.frame.setBackgroundColor(ContextCompat.getColor(context, R.color.hop_titanium));
    final ContentViewModel contentViewModel = new ContentViewModel(userContent);
    binding.shareTextBrief.setViewModel(new BriefViewModel(userContent.content(), new SpanFactory(context)));
    binding.setContent(userContent.content());
    binding.shareTextBrief.getRoot().setVisibility(contentViewModel.getBriefVisibility());
    binding.shareTextBrief.executePendingBindings();

    final float textSize =
      userContent.content().text().length() > 60
        ? context.getResources().getDimensionPixelSize(R.dimen.text_fixed_xmedium)
        : context.getResources().getDimensionPixelSize(R.dimen.text_fixed_xlarge);
    binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    // The text starts at the leading edge instead of using the layout's gravity.
    binding.text.setGravity(Gravity.START);

    final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    final int width = View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.EXACTLY);
    final int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    // The same measure, create, layout, draw order as buildTextShare applies; drawing before
    // layout would render an unpositioned view.
    binding.getRoot().measure(width, height);
    final Bitmap bitmap = Bitmap.createBitmap(
      binding.getRoot().getMeasuredWidth(),
      binding.getRoot().getMeasuredHeight(),
      Bitmap.Config.ARGB_8888);
    final Canvas canvas = new Canvas(bitmap);
    binding.getRoot().layout(0, 0, canvas.getWidth(), canvas.getHeight());
    binding.getRoot().draw(canvas);

    return bitmap;
  }

  /**
   * Saves the view's drawing cache as a JPEG, letting the two-argument writeJpeg pick the file
   * name. The cache is built on the main thread and read on io.
   */
  public static Observable<File> buildShareImage(View view) {
    return FileObservables.getPublicExportDirectory()
      .observeOn(AndroidSchedulers.mainThread())
      .flatMap(dir -> {
        view.buildDrawingCache();
        // The cache bitmap belongs to the view, so it stays in place until the write finishes and
        // is freed in doOnError or doOnNext.
        final Bitmap bitmap = view.getDrawingCache();

        return Observable.just(new Pair<>(dir, bitmap));
      })
      .observeOn(Schedulers.io())
      .flatMap(pair -> ShareObservables.writeJpeg(pair.first, pair.second))
      .observeOn(AndroidSchedulers.mainThread())
      .doOnError(throwable -> {
        // Frees the cache on failure too, so a failed save does not keep the cached bitmap around.
        view.destroyDrawingCache();
        Timber.e(throwable, "Failed to write save image to file");
      })
      .doOnNext(file -> {
        view.destroyDrawingCache();
        final Intent slashIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        slashIntent.setData(Uri.fromFile(file));
        view.getContext().sendBroadcast(slashIntent);
      })
      .observeOn(AndroidSchedulers.mainThread());
  }
}
