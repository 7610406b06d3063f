/*
 * Shows the photos of a photo-album conversation in a grid and starts a photo transition for the
 * tapped photo. The conversation arrives as an intent extra. The AndroidAnnotations subclass
 * AlbumActivity_ fills that extra and the grid field, then calls initViews once the layout exists.
 * A screenshot observer is built and injected in onCreate, and it watches only between onResume
 * and onPause.
 */
package com.timehop;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.timehop.data.model.conversation.Conversation;
import com.timehop.data.model.conversation.type.PhotoAlbum;
import com.timehop.mixpanel.ScreenshotTakenMixpanelEvent;
import com.timehop.ui.adapters.ImageAdapter;
import com.timehop.ui.views.text.TimehopTypefaceSpan;
import com.timehop.utilities.ActivityTransitionHelper;
import com.timehop.utilities.ScreenshotObserver;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.fragment_view_album)
public class AlbumActivity extends FragmentActivity {

  /**
   * Instance Fields
   */
  private ScreenshotObserver mScreenshotObserver;
  /**
   * The generated subclass fills this from the launch intent before initViews runs. initViews
   * needs its content to be a PhotoAlbum, or the cast there throws ClassCastException.
   */
  @Extra Conversation mConversation;
  @ViewById(R.id.gridview) GridView mGridView;

  /**
   * Static Public
   */
  public static Intent getLaunchIntent(Context context, Conversation conversation) {
    // Builds the intent through the generated AlbumActivity_ builder, so the extra key matches the
    // one the subclass reads back.
    return AlbumActivity_.intent(context).mConversation(conversation).get();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mScreenshotObserver = new ScreenshotObserver(this, ScreenshotTakenMixpanelEvent.ScreenType.Gallery);
    // The observer gets its dependencies from the application component here, before onResume
    // first calls startWatching.
    TimehopBaseApplication.get(this).getApplicationComponent().inject(mScreenshotObserver);
  }

  @AfterViews
  protected void initViews() {
    PhotoAlbum photoAlbum = (PhotoAlbum) mConversation.getContent();

    ImageAdapter adapter = new ImageAdapter(this, photoAlbum.getPhotoUrls());
    mGridView.setAdapter(adapter);

    initActionBar();

    // The tapped view is cast to ImageView, so the adapter's item views must be ImageViews. The
    // grid position is passed on as the photo's index in the album.
    mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActivityTransitionHelper.makePhotoActivityTransition((ImageView)view, mConversation, position);

      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    mScreenshotObserver.startWatching();
  }

  @Override
  protected void onPause() {
    super.onPause();
    mScreenshotObserver.stopWatching();
  }

  /**
   * Private
   */
  private void initActionBar() {
    final ActionBar ab = getActionBar();
    ab.setHomeButtonEnabled(true);
    ab.setDisplayUseLogoEnabled(false);
    ab.setDisplayHomeAsUpEnabled(true);

    // Hide the action bar icon.
    ab.setIcon(new ColorDrawable(Color.TRANSPARENT));

    ab.setTitle(TimehopTypefaceSpan.format(this, getString(R.string.title_photo_album), Typeface.BOLD));
  }

  /**
   * initActionBar turns the home button into an up button, and pressing it just closes this
   * screen.
   */
  @OptionsItem(android.R.id.home)
  void onHomeSelected() {
    finish();
  }
}
