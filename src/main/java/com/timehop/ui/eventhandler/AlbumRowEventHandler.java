/*
 * Opens the photo viewer at the tapped photo of an album row, mapping the row and slot to a
 * position in the whole album.
 */
package com.timehop.ui.eventhandler;

import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import com.timehop.R;
import com.timehop.ViewPhotosActivity;
import com.timehop.data.model.v2.UserContent;
import com.timehop.ui.viewmodel.AlbumRowViewModel;

public class AlbumRowEventHandler {
  protected final AppCompatActivity activity;
  protected final UserContent userContent;
  protected final String title;
  protected final AlbumRowViewModel viewModel;

  public AlbumRowEventHandler(AppCompatActivity activity,
                              UserContent userContent,
                              String title,
                              AlbumRowViewModel viewModel) {
    this.activity = activity;
    this.userContent = userContent;
    this.title = title;
    this.viewModel = viewModel;
  }

  public View.OnClickListener onPhotoClicked(final int imageViewIndex) {
    return v -> {
      // Taps on an empty slot do nothing.
      if (viewModel.getImage(imageViewIndex) != null) {
        // Rows hold three photos each
        int index = viewModel.getRowIndex() * 3 + imageViewIndex;
        ViewPhotosActivity.start(activity, userContent.content().id(), title, index);
        // Called right after starting the activity, so the custom dialog animations replace the
        // default transition.
        activity.overridePendingTransition(R.anim.default_dialog_in, R.anim.default_dialog_out);
      }
    };
  }
}
