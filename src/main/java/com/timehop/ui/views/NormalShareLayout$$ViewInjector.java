/*
 * Binds NormalShareLayout's album header, source text and sticker image by id within source, after
 * first delegating to ShareLayout's injector so the inherited fields are bound too. reset likewise
 * clears the parent's fields before nulling these three.
 */
package com.timehop.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.timehop.R;

public class NormalShareLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NormalShareLayout target, Object source) {
    // Parent fields are filled before this class's own fields.
    ShareLayout$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.share_source_album_header, "field 'mAlbumHeader'");
    target.mAlbumHeader = (AlbumHeaderView) view;
    view = finder.findRequiredView(source, R.id.share_source_text, "field 'mSourceTextView'");
    target.mSourceTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.share_image_sticker, "field 'mStickerImageView'");
    target.mStickerImageView = (ImageView) view;
  }

  public static void reset(NormalShareLayout target) {
    ShareLayout$$ViewInjector.reset(target);

    target.mAlbumHeader = null;
    target.mSourceTextView = null;
    target.mStickerImageView = null;
  }
}
