/*
 * Shows a full-height bottom sheet with a three-column photo grid and reports the tapped photo's
 * Uri through photoPublishSubject, then dismisses. Tab 0 shows the recent Uris followed by the
 * other photo Uris, both passed in through newInstance. The other tab loads every photo from
 * mediaStoreReader the first time it is chosen. Each adapter tags a cell with whether its Uri
 * equals selectedUri, and SelectedItemDecorator draws the border paint over every cell tagged
 * TRUE. Dismissing completes the subject, so subscribers see one onNext from a tap, then
 * onCompleted.
 */
package com.timehop.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.timehop.R;
import com.timehop.data.MediaStoreImage;
import com.timehop.databinding.FragmentPhotoPickerBinding;
import com.timehop.ui.adapters.GridItemDecoration;
import com.timehop.ui.views.SquareImageView;
import com.timehop.utilities.MediaStoreReader;
import com.timehop.utilities.PaintUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import rx.subjects.PublishSubject;

public class PhotoPickerFragment extends BottomSheetDialogFragment {

  /**
   * Read only from the arguments in onCreate; both lists must be non-null before the first tab's
   * adapter binds or counts items.
   */
  ArrayList<Uri> photoList;
  ArrayList<Uri> recentList;
  UriImageAdapter uriImageAdapter;

  FragmentPhotoPickerBinding binding;
  /**
   * A PublishSubject only delivers to observers already subscribed, so callers must subscribe
   * through getPhotoClickListener before the user can tap.
   */
  PublishSubject<Uri> photoPublishSubject = PublishSubject.create();
  List<MediaStoreImage> mediaStoreImages;
  MediaStoreThumbnailAdapter mediaStoreThumbnailAdapter;
  /**
   * Edge length in pixels that each thumbnail is resized to, one third of the screen width.
   */
  int imageSize;
  /**
   * Compared against each bound Uri; setting it does not rebind, so only cells bound afterwards
   * get the matching tag.
   */
  Uri selectedUri;

  /**
   * Nothing in this class injects these fields, so they must be filled by
   * PhotoPickerFragment_MembersInjector before any cell binds or the second tab opens.
   */
  @Inject
  Picasso imageLoader;
  @Inject
  MediaStoreReader mediaStoreReader;

  /**
   * Both sets are copied into ArrayLists so they can be stored as parcelable lists in the
   * arguments bundle; their iteration order becomes the grid order.
   */
  public static PhotoPickerFragment newInstance(Set<Uri> photoList, Set<Uri> recentList) {
    Bundle args = new Bundle();
    PhotoPickerFragment fragment = new PhotoPickerFragment();
    args.putParcelableArrayList("photo_list", new ArrayList<>(photoList));
    args.putParcelableArrayList("recent_list", new ArrayList<>(recentList));
    fragment.setArguments(args);
    return fragment;
  }

  public PublishSubject<Uri> getPhotoClickListener() {
    return photoPublishSubject;
  }

  public PhotoPickerFragment() {

  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      this.photoList = getArguments().getParcelableArrayList("photo_list");
      this.recentList = getArguments().getParcelableArrayList("recent_list");
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final Dialog dialog = super.onCreateDialog(savedInstanceState);

    // Integer division, so a 1080 px wide screen gives 360 and a 1081 px one also gives 360.
    imageSize = (getResources().getDisplayMetrics().widthPixels) / 3;
    uriImageAdapter = new UriImageAdapter();

    binding = FragmentPhotoPickerBinding.inflate(dialog.getLayoutInflater());
    binding.shareToolbar.setNavigationOnClickListener(view -> dialog.dismiss());

    final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
    binding.list.setLayoutManager(gridLayoutManager);
    binding.list.setItemAnimator(new DefaultItemAnimator());
    binding.list.addItemDecoration(new GridItemDecoration(getContext(), R.dimen.padding_micro, gridLayoutManager));
    //we need to set this flag because the bottom sheet behavior will detect the scroll as false and not allow scroll
    //without this the dialog scroll will scroll first and not the list
    binding.list.setNestedScrollingEnabled(true);
    binding.list.setAdapter(uriImageAdapter);

    dialog.setContentView(binding.getRoot());
    // The border paint uses the small stroke dimension and the sky colour; the decorator only
    // draws on cells whose tag the adapters set to TRUE.
    binding.list.addItemDecoration(new SelectedItemDecorator(PaintUtils.createBorderPaint(
        getResources().getDimensionPixelSize(R.dimen.stroke_small),
        ContextCompat.getColor(getContext(), R.color.hop_sky))));

    // Make the bottom sheet fully expand so the layout can work the way it should
    dialog.findViewById(R.id.design_bottom_sheet).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

    // Switching adapters keeps one RecyclerView for both tabs; the media-store list and its
    // adapter are built once and reused on later switches, so photos added afterwards do not
    // appear.
    binding.tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
          binding.list.setAdapter(uriImageAdapter);
        } else {
          if (mediaStoreImages == null) {
            mediaStoreImages = mediaStoreReader.getAllPhotos();
          }

          if (mediaStoreThumbnailAdapter == null) {
            mediaStoreThumbnailAdapter = new MediaStoreThumbnailAdapter();
          }

          binding.list.setAdapter(mediaStoreThumbnailAdapter);
        }
        setTabTextColor(tab, Color.BLACK);
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        setTabTextColor(tab, ContextCompat.getColor(getContext(), R.color.hop_sky));
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });

    // The listener only fires on later changes, so the tab selected at start is coloured here by
    // hand.
    setTabTextColor(binding.tabs.getTabAt(0), Color.BLACK);

    return dialog;
  }

  /**
   * Assumes each tab's custom view is a FrameLayout whose first child is a TextView; any other
   * layout throws a ClassCastException.
   */
  protected void setTabTextColor(TabLayout.Tab tab, int color) {
    TextView tabTextView = (TextView) ((FrameLayout) tab.getCustomView()).getChildAt(0);
    tabTextView.setTextColor(color);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Runs on every dismissal, including the dismiss after a tap, so the subject emits nothing
    // after the first dismissal.
    photoPublishSubject.onCompleted();
  }

  public void setSelectedPhoto(@Nullable Uri uri) {
    this.selectedUri = uri;
  }

  class UriImageAdapter extends RecyclerView.Adapter<UriImageAdapter.ViewHolder> {
    class ViewHolder extends RecyclerView.ViewHolder {
      public SquareImageView imageView;

      public ViewHolder(SquareImageView itemView) {
        super(itemView);
        imageView = itemView;
        imageView.setOnClickListener(v -> {
          //recent uris are first followed by the others
          if (getAdapterPosition() < recentList.size()) {
            photoPublishSubject.onNext(recentList.get(getAdapterPosition()));
          } else {
            photoPublishSubject.onNext(photoList.get(getAdapterPosition() - recentList.size()));
          }
          dismiss();
        });
      }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      GridLayoutManager.LayoutParams lp = new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      SquareImageView imageView = new SquareImageView(parent.getContext());
      imageView.setLayoutParams(lp);
      return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

      final Uri uri;
      // Uses the same mapping as the click handler, so the shown image and the emitted Uri match.
      if (position < recentList.size()) {
        uri = recentList.get(position);
      } else {
        uri = photoList.get(position - recentList.size());
      }

      imageLoader.load(uri)
          .resize(imageSize, imageSize)
          .centerCrop()
          .into(holder.imageView);

      // A Boolean tag is the only link to SelectedItemDecorator, which checks for Boolean.TRUE.
      holder.itemView.setTag(uri.equals(selectedUri));
    }

    @Override
    public int getItemCount() {
      // Recent Uris come first, then the rest, so the count is the sum of both lists.
      return recentList.size() + photoList.size();
    }
  }

  class MediaStoreThumbnailAdapter extends RecyclerView.Adapter<MediaStoreThumbnailAdapter.ViewHolder> {

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      GridLayoutManager.LayoutParams lp = new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      SquareImageView imageView = new SquareImageView(parent.getContext());
      imageView.setLayoutParams(lp);
      return new ViewHolder(imageView);
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
      final Uri uri = mediaStoreImages.get(position).uri();

      imageLoader.load(uri)
          .resize(imageSize, imageSize)
          .centerCrop()
          .into(holder.imageView);

      holder.itemView.setTag(uri.equals(selectedUri));
    }

    @Override public int getItemCount() {
      return mediaStoreImages.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
      public SquareImageView imageView;

      public ViewHolder(SquareImageView itemView) {
        super(itemView);
        imageView = itemView;
        imageView.setOnClickListener(v -> {
          // The grid position indexes mediaStoreImages directly, since this adapter shows that
          // list in order.
          photoPublishSubject.onNext(mediaStoreImages.get(getAdapterPosition()).uri());
          dismiss();
        });
      }
    }
  }

  /**
   * Outlines the selected cell; it keeps no selection state itself and reads the tag of each child
   * on every draw.
   */
  protected static class SelectedItemDecorator extends RecyclerView.ItemDecoration {
    private final Paint border;
    private final RectF borderRect;

    public SelectedItemDecorator(Paint border) {
      this.border = border;
      this.borderRect = new RectF();
    }

    /**
     * onDrawOver draws after the children, so the outline sits on top of the loaded image instead
     * of under it.
     */
    @Override public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
      super.onDrawOver(c, parent, state);

      final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
      for (int i = 0; i < parent.getChildCount(); i++) {
        View view = layoutManager.getChildAt(i);
        // Views whose tag is null or FALSE are skipped; borderRect is reused for each outlined
        // view rather than allocated per draw.
        if (view != null && Boolean.TRUE.equals(view.getTag())) {
          borderRect.set(
              view.getLeft(),
              view.getTop(),
              view.getRight(),
              view.getBottom());
          c.drawRect(borderRect, border);
        }
      }
    }
  }
}
