/*
 * Shows a fixed list of photos as data-bound cells and reports taps as a stream. Each holder's
 * click listener looks up the holder's current position and pushes that photo into a subject,
 * which photoClicks exposes to subscribers.
 */
package com.timehop.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.timehop.data.model.story.Photo;
import com.timehop.databinding.ItemPhotoBinding;
import com.timehop.ui.databinding.DataBoundViewHolder;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/** The story's photos, a cell each; a tapped cell's photo goes to {@link #photoClicks()}. */
public class PhotoPickerAdapter extends RecyclerView.Adapter<DataBoundViewHolder<ItemPhotoBinding>> {
  private final List<Photo> photos;
  /**
   * A PublishSubject passes on only the taps made after a subscriber joins, so earlier taps are
   * lost.
   */
  private final PublishSubject<Photo> clicks = PublishSubject.create();

  public PhotoPickerAdapter(List<Photo> photos) {
    this.photos = photos;
  }

  public Observable<Photo> photoClicks() {
    return clicks;
  }

  @Override public DataBoundViewHolder<ItemPhotoBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
    DataBoundViewHolder<ItemPhotoBinding> holder = new DataBoundViewHolder<>(
        ItemPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    // The position is read at tap time, not when the holder is created, so a recycled holder
    // reports the photo it shows now.
    holder.itemView.setOnClickListener(view -> clicks.onNext(photos.get(holder.getAdapterPosition())));
    return holder;
  }

  @Override public void onBindViewHolder(DataBoundViewHolder<ItemPhotoBinding> holder, int position) {
    holder.getBinding().setPhoto(photos.get(position));
    // Applies the binding at once, so the cell holds the new photo before the list lays it out.
    holder.getBinding().executePendingBindings();
  }

  @Override public int getItemCount() {
    return photos.size();
  }
}
