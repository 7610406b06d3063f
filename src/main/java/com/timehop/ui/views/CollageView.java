/*
 * A square view that shows up to nine photos in a GridLayout shaped by a CollageLayoutSpec, with
 * an optional banner on top. Callers supply layouts and a banner title, then call setImages.
 * setImages picks the largest-fitting default layout, builds the grid and adds the banner.
 * setLayoutIndex swaps to another layout and rebuilds. When the view is clickable, taps on a crop
 * publish its position through onImageClickSubject, and the view's own subscription outlines that
 * crop. When it is not clickable, the view takes every touch for itself.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.timehop.R;
import com.timehop.databinding.CollageBannerBinding;
import com.timehop.data.model.story.Photo;
import com.timehop.data.model.v2.Image;
import com.timehop.rx.AppSchedulers;
import com.timehop.ui.utils.YearBackgroundHelper;
import com.timehop.ui.views.SquareFrameLayout;

import rx.subjects.PublishSubject;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CollageView extends SquareFrameLayout {
    final int padding;
    final GridLayout collageGrid;
    /**
     * These are kept in grid-cell order, so index i shows photos.get(i) and matches the position
     * that tap events publish.
     */
    final List<CropView> cropViews;
    /**
     * After setImages this list always holds nine entries: the real photos first, then random
     * repeats.
     */
    final List<Photo> photos;
    final PublishSubject<Integer> onImageClickSubject;
    List<CollageLayoutSpec> layouts;
    CollageLayoutSpec layout;
    /**
     * This is the position in layouts of the current layout. It is -1 when no layout fits.
     */
    int layoutIndex;
    Random random;
    String bannerTitle;
    CollageBannerBinding banner;

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        collageGrid = new GridLayout(context);
        collageGrid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(collageGrid);
        random = new Random();
        bannerTitle = null;
        cropViews = new ArrayList<>(9);
        photos = new ArrayList<>(9);
        onImageClickSubject = PublishSubject.create();
        padding = getResources().getDimensionPixelSize(R.dimen.padding_micro);
        // The subscription is made once here, so every emitted position gets an outline. Errors go
        // to the app-wide handler.
        onImageClickSubject.subscribe(this::highlightCrop, AppSchedulers.errorHandler());
    }

    void highlightCrop(Integer pos) {
        // The crop is outlined in the sky colour, using the micro padding as width. resetCrops and
        // replacePhoto clear the outline again.
        cropViews.get(pos).setOutlineResource(R.color.hop_sky, padding);
    }

    public PublishSubject<Integer> getOnImageClickSubject() {
        return onImageClickSubject;
    }

    public void setLayouts(List<CollageLayoutSpec> layouts) {
        this.layouts = layouts;
    }

    /**
     * setLayouts and setBannerTitle must be called first, and images must not be empty because the
     * padding loop draws random indices from it. The layout is chosen from the real photo count
     * before the list is padded to nine with random repeats. For example, 4 photos pick a layout
     * of at most 4 cells, and then 5 repeats are added. A later call replaces the photos.
     */
    public void setImages(List<Photo> images) {
        photos.clear();
        // The count is capped at nine. For example, 12 images keep the first 9 and no repeats are
        // added.
        final int photoCount = Math.min(9, images.size());
        for (int i = 0; i < photoCount; i++) {
            photos.add(images.get(i));
        }
        // rebuildGrid only reads photo indices below the layout's cell count. Since that count is
        // at most photoCount, it can run before the padding below.
        setDefaultLayout(photoCount);
        for (int i = 0; i < (9 - photoCount); i++) {
            photos.add(images.get(random.nextInt(images.size())));
        }
    }

    public void setBannerTitle(String title) {
        this.bannerTitle = title;
    }

    public void setLayoutIndex(int index) {
        // The index must be valid for layouts. The banner is not re-added here, and layouts with
        // more cells than real photos show the padded repeats.
        layoutIndex = index;
        layout = layouts.get(layoutIndex);
        rebuildGrid();
    }

    public int getSelectedLayoutIndex() {
        return layoutIndex;
    }

    private void setDefaultLayout(int photoCount) {
        // When no layout fits, layout becomes null and both the grid and the banner are left as
        // they were.
        layout = findLayout(photoCount);
        if (layout != null) {
            rebuildGrid();
            addBanner();
        }
    }

    /**
     * This returns the last layout in the list whose cell count does not exceed photoCount.
     * layoutIndex ends as the number of fitting layouts minus one, which is that layout's position
     * when the fitting layouts come first. For example, cell counts 1, 2, 4, 6 with 4 photos give
     * the 4-cell layout and index 2. When nothing fits, it returns null with index -1.
     */
    private CollageLayoutSpec findLayout(int photoCount) {
        CollageLayoutSpec defaultLayout = null;
        layoutIndex = -1;
        for (CollageLayoutSpec layout : layouts) {
            if (photoCount >= layout.imageSpecs.size()) {
                defaultLayout = layout;
                layoutIndex++;
            }
        }
        return defaultLayout;
    }

    private void rebuildGrid() {
        collageGrid.removeAllViews();
        // The old crops are cleared together with the grid's children, so positions start again at
        // 0.
        cropViews.clear();
        collageGrid.setRowCount(layout.rowCount);
        collageGrid.setColumnCount(layout.columnCount);
        for (GridLayout.LayoutParams cell : layout.imageSpecs) {
            final CropView imageView = new CropView(getContext(), null);
            // Each crop gets its own copy of the cell params, so the spec's params stay reusable
            // on later rebuilds.
            imageView.setLayoutParams(new GridLayout.LayoutParams(cell));
            collageGrid.addView(imageView);
            cropViews.add(imageView);
        }
        int position = 0;
        for (CropView cropView: cropViews) {
            loadImage(cropView, photos.get(position).image());
            cropView.setDoubleTapEnabled(false);
            // Clickability is checked only at build time. A crop that is not clickable also gives
            // up focus.
            if (isClickable()) {
                cropView.setSingleTapListener(new ImageClickListener(position,
                        onImageClickSubject));
            } else {
                cropView.setClickable(false);
                cropView.setFocusable(false);
                cropView.setFocusableInTouchMode(false);
            }
            position++;
        }
        collageGrid.postInvalidate();
    }

    public void resetCrops() {
        for (CropView cropView : cropViews) {
            cropView.setOutline(0, 0);
        }
    }

    /**
     * The position must be valid in both photos and cropViews. The new image replaces the old one
     * and its outline is cleared.
     */
    public void replacePhoto(int position, Photo photo) {
        photos.set(position, photo);
        final CropView cropView = cropViews.get(position);
        loadImage(cropView, photo.image());
        cropView.setOutline(0, 0);
    }

    private void loadImage(CropView view, Image image) {
        // A null image leaves the crop without a load. Otherwise Picasso loads an 800x800
        // centre-cropped image into the crop as its Target, or shows the broken-photo drawable on
        // error.
        if (image != null) {
            Picasso.with(view.getContext()).load(image.url()).resize(800, 800).centerCrop().error(
                    R.drawable.bg_broken_photo).into((Target) view);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true when not clickable stops touches from reaching the crops.
        return !isClickable();
    }

    /**
     * Each listener stores its fixed grid position when created and publishes it on a confirmed
     * single tap.
     */
    private static class ImageClickListener implements ImageViewTouch.OnImageViewTouchSingleTapListener {
        private final int position;
        private final PublishSubject<Integer> clickSubject;

        ImageClickListener(int position, PublishSubject<Integer> clickSubject) {
            this.position = position;
            this.clickSubject = clickSubject;
        }

        @Override
        public void onSingleTapConfirmed() {
            clickSubject.onNext(position);
        }
    }

    private void addBanner() {
        // Any earlier banner is removed first, so repeated setImages calls keep at most one
        // attached.
        if (banner != null) {
            removeView(banner.getRoot());
        }
        if (bannerTitle != null) {
            // The banner is inflated and attached after the grid, so it is drawn above it.
            banner = CollageBannerBinding.inflate(
                    LayoutInflater.from(getContext()), this, true);
            banner.bannerTitleView.setText(bannerTitle);
            banner.bannerTitleView.setBackgroundResource(
                    YearBackgroundHelper.getYearBackground(random.nextInt(4)));
            banner.bannerTitleView.setOnClickListener(view -> randomizeBannerColor(banner, view));
        }
    }

    void randomizeBannerColor(CollageBannerBinding banner, View proxy) {
        // Each tap on the banner picks a new random background from the same four.
        banner.bannerTitleView.setBackgroundResource(
                YearBackgroundHelper.getYearBackground(random.nextInt(4)));
    }
}
