/*
 * The default share layout shows either the memory's image or its caption text, along with a
 * years-ago album header, an optional sticker and a logo pinned to the top-end corner.
 * setViewModel fills the content. getShareTools offers a "none" tool plus one tool per sticker,
 * onItemChecked applies the tool that is chosen, and getSticker reports the result.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.timehop.R;
import com.timehop.ui.ShareTool;
import com.timehop.ui.viewmodel.AlbumHeaderViewModel;
import com.timehop.ui.viewmodel.UserContentViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NormalShareLayout extends ShareLayout {
  @InjectView(R.id.share_source_album_header) AlbumHeaderView mAlbumHeader;
  @InjectView(R.id.share_source_text) TextView mSourceTextView;
  @InjectView(R.id.share_image_sticker) ImageView mStickerImageView;

  protected ImageView mLogoView;
  private Sticker mSticker;

  public NormalShareLayout(Context context, AttributeSet attrs) {
    this(context, attrs, R.layout.view_share_normal);
  }

  public NormalShareLayout(Context context) {
    this(context, null);
  }

  /**
   * This three-argument form lets subclasses pass their own layout resource.
   */
  public NormalShareLayout(Context context, AttributeSet attrs, int layout) {
    super(context, attrs, layout);
    // Logo in the top-end corner of the share image
    mLogoView = new ImageView(context);
    mLogoView.setImageResource(R.drawable.ic_share_logo);
    int micro = getResources().getDimensionPixelSize(R.dimen.padding_micro);
    int small = getResources().getDimensionPixelSize(R.dimen.padding_small);
    mLogoView.setPadding(small, small, small, small);
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(micro, micro, micro, micro);
    layoutParams.gravity = Gravity.END|Gravity.TOP;
    mLogoView.setLayoutParams(layoutParams);
    // The logo is added after super returns, so as the last child it draws above the others.
    addView(mLogoView);
  }

  @Override
  public void setViewModel(UserContentViewModel viewModel) {
    // With an image, the caption is hidden and the logo keeps its own colors. Without one, the
    // source image is hidden, the caption is shown at the model's pixel size, and the logo is
    // tinted.
    if (viewModel.getImageUri() != null) {
      loadImage(viewModel);
      mSourceTextView.setVisibility(GONE);
      mLogoView.setColorFilter(null);
    } else {
      mSourceImageView.setVisibility(GONE);
      mSourceTextView.setText(viewModel.getCaptionText());
      mSourceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewModel.getCaptionTextSize());
      int color = getResources().getColor(R.color.hop_licorice);
      // An alpha of 102 out of 255 is about 40 percent opacity of hop_licorice.
      int argb = Color.argb(102, Color.red(color), Color.green(color), Color.blue(color));
      mLogoView.setColorFilter(argb);
    }

    // The years-ago value compares the album's start with the current time.
    mAlbumHeader.setAlbumHeaderViewModel(AlbumHeaderViewModel.createYearsAgo(getResources(),
        viewModel.getAlbum().startAt(), Calendar.getInstance()));
  }

  @Override
  public List<ShareTool> getShareTools() {
    List<ShareTool> tools = new ArrayList<>();
    // The "none" tool is added first, so it leads the list.
    tools.add(new ShareTool(R.drawable.ic_none, R.id.sticker_none));
    for (Sticker sticker : Sticker.STICKERS) {
      tools.add(new ShareTool(sticker.toolImageRes, sticker.id));
    }
    return tools;
  }

  @Override
  public void onItemChecked(RadioImageViewGroup group, int checkedId) {
    // Choosing none clears both the image and mSticker, so getSticker then returns null.
    if (checkedId == R.id.sticker_none) {
      mStickerImageView.setImageBitmap(null);
      mSticker = null;
    } else {
      // The loop does not stop at a match, so if two stickers shared an id the last one would win;
      // an id that matches no sticker leaves the previous one in place.
      for (Sticker sticker : Sticker.STICKERS) {
        if (checkedId == sticker.id) {
          mStickerImageView.setImageResource(sticker.stickerImageRes);
          mSticker = sticker;
        }
      }
    }
  }

  @Override
  public Sticker getSticker() {
    return mSticker;
  }
}
