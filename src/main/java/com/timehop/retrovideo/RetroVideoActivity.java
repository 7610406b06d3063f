/*
 * Plays a retro video as a horizontal pager of clips, with one VerticalStackFragment per clip.
 * Callers must launch through getLaunchIntent, which puts the HTTP client and the clip list in
 * static fields that the adapters and stack fragments read by index; onCreate finishes at once if
 * the client is missing. The horizontal adapter records each page's fragment tag as the page is
 * instantiated. Lifecycle callbacks and the page listener use those tags to find the stacks and
 * play, pause or reset them. Share buttons send the current clip's share URL to a system chooser,
 * the Facebook share dialog or Messenger.
 */
package com.timehop.retrovideo;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.timehop.retrovideo.data.model.RetroVideo;
import com.timehop.retrovideo.data.model.RetrovideoClip;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * A simple activity to play short retrovideos
 */

public class RetroVideoActivity extends AppCompatActivity implements View.OnClickListener {
  /**
   * One cookie manager for the whole process, accepting cookies only from the server that set
   * them. onCreate installs it as the JVM-wide default.
   */
  private static final CookieManager DEFAULT_COOKIE_MANAGER;

  static {
    DEFAULT_COOKIE_MANAGER = new CookieManager();
    DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
  }

  /**
   * Static so that fragments can read clips by page index without parcelling them. It must be set
   * before the adapter is built, because its size decides the tag map capacity and the page count.
   */
  public static List<RetrovideoClip> clipContent;

  /**
   * onCreate treats a null client as a launch that skipped getLaunchIntent.
   */
  protected static OkHttpClient okHttpClient;

  private ViewPager viewPager;

  private ImageView shareToFacebook;
  private ImageView shareToMessenger;
  private ImageView share;
  private HorizontalPagerAdapter pagerAdapter;

  /**
   * The intent carries no extras: the client and clips go through the static fields instead. A
   * second call before the activity starts therefore replaces what the first call set.
   */
  public static Intent getLaunchIntent(Context context, OkHttpClient okHttpClient, RetroVideo retroVideo){
    Intent intent = new Intent(context, RetroVideoActivity.class);
    RetroVideoActivity.okHttpClient = okHttpClient;
    RetroVideoActivity.clipContent = retroVideo.clips;
    return intent;
  }

  public static OkHttpClient getOkHttpClient(){
    return okHttpClient;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (okHttpClient == null){
      Log.e("RetroVideoActivity", "okHttpClient needs to be set on RetroVideoActivity. Use getLaunchIntent()");
      finish();
    } else {

      setContentView(R.layout.activity_player);

      viewPager = ((ViewPager) findViewById(R.id.pager));
      pagerAdapter = new HorizontalPagerAdapter(getSupportFragmentManager());
      viewPager.setAdapter(pagerAdapter);
      // With a limit of 2, pages up to two positions away stay instantiated, so the page listener
      // can still find the neighbouring stacks by tag and pause them.
      viewPager.setOffscreenPageLimit(2);
      viewPager.addOnPageChangeListener(new PlayerPageChangeListener());

      shareToFacebook = ((ImageView) findViewById(R.id.button_share_fb));
      shareToFacebook.setOnClickListener(new ShareToFacebookListener());

      share = ((ImageView) findViewById(R.id.button_share));
      share.setOnClickListener(new ShareListener());

      shareToMessenger = ((ImageView) findViewById(R.id.button_share_messenger));
      // GONE removes the Messenger button from the layout entirely when that app's package is not
      // installed.
      shareToMessenger.setVisibility(isPackageInstalled("com.facebook.orca", this) ? View.VISIBLE : View.GONE);
      shareToMessenger.setOnClickListener(new ShareToMessengerListener());

      CookieHandler currentHandler = CookieHandler.getDefault();
      // Installs the shared manager as the process default only when it is not already the
      // default.
      if (currentHandler != DEFAULT_COOKIE_MANAGER) {
        CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
      }
    }
  }

  @Override @TargetApi(Build.VERSION_CODES.JELLY_BEAN) protected void onResume() {
    super.onResume();
    View decorView = getWindow().getDecorView();
    // Hides the status and navigation bars and lays content out beneath them. Sticky immersive
    // mode lets a swipe show the bars for a moment without clearing these flags.
    int uiOptions =
        View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
    decorView.setSystemUiVisibility(uiOptions);

    // Resumes playback only for the visible page; stacks on other pages stay as they were left.
    String tag = pagerAdapter.getFragmentTag(viewPager.getCurrentItem());
    VerticalStackFragment verticalStack =
        ((VerticalStackFragment) getSupportFragmentManager().findFragmentByTag(tag));
    if (verticalStack != null) verticalStack.play();
  }

  @Override protected void onPause() {
    super.onPause();

    // Only the visible page's stack is paused here; neighbouring stacks rely on the page
    // listener's pauses.
    String tag = pagerAdapter.getFragmentTag(viewPager.getCurrentItem());
    VerticalStackFragment verticalStack =
        ((VerticalStackFragment) getSupportFragmentManager().findFragmentByTag(tag));
    if (verticalStack != null) verticalStack.pause();
  }

  /**
   * Receives taps forwarded from each stack's video fragment. A tap advances one page unless the
   * last page is showing, and reaching the last page makes onPageSelected schedule finish.
   */
  @Override public void onClick(View v) {
    if (viewPager.getCurrentItem() != pagerAdapter.getCount() - 1) {
      viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }
  }

  /**
   * Maps page positions to the tags the FragmentManager gave each stack, because
   * FragmentPagerAdapter does not expose them. The map is sized from clipContent, so the clips
   * must be set before this adapter exists.
   */
  private class HorizontalPagerAdapter extends FragmentPagerAdapter {
    private ArrayMap<Integer, String> tags = new ArrayMap<>(clipContent.size());

    public HorizontalPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public Fragment getItem(int position) {
      // Only the first page is created with autoplay; later pages start paused until the listeners
      // play or reset them.
      return VerticalStackFragment.newInstance(position, position == 0);
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
      // super returns either a new fragment or one the FragmentManager already holds. The tag and
      // click listener are therefore refreshed on every call, including after recreation.
      VerticalStackFragment stack =
          (VerticalStackFragment) super.instantiateItem(container, position);
      tags.put(position, stack.getTag());
      stack.setOnClickListener(RetroVideoActivity.this);
      return stack;
    }

    @Override public int getCount() {
      return clipContent.size();
    }

    public String getFragmentTag(int position) {
      return tags.get(position);
    }
  }

  private class PlayerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    @Override public void onPageSelected(int position) {
      // Selecting the last page keeps it on screen for 1750 ms, then closes the activity.
      if (position == pagerAdapter.getCount() - 1) {
        viewPager.postDelayed(new Runnable() {
          @Override public void run() {
            finish();
          }
        }, 1750);
      }

      if (position > 0) {
        String tag;
        VerticalStackFragment stack;
        tag = pagerAdapter.getFragmentTag(position - 1);
        stack = ((VerticalStackFragment) getSupportFragmentManager().findFragmentByTag(tag));
        if (stack != null) stack.pause();
      }

      // The next page is paused only if it is not the last page. Example with 5 clips: selecting 2
      // pauses 1 and 3, while selecting 3 pauses 2 but not 4, because 3 + 1 < 4 is false.
      if (position + 1 < pagerAdapter.getCount() - 1) {
        String tag;
        VerticalStackFragment stack;
        tag = pagerAdapter.getFragmentTag(position + 1);
        stack = ((VerticalStackFragment) getSupportFragmentManager().findFragmentByTag(tag));
        if (stack != null) stack.pause();
      }

      String tag = pagerAdapter.getFragmentTag(position);
      VerticalStackFragment stack =
          ((VerticalStackFragment) getSupportFragmentManager().findFragmentByTag(tag));
      // Rewinds the selected stack's video; see VerticalStackFragment.reset for when this has an
      // effect.
      stack.reset();
    }
  }

  private class ShareListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
      // The clip is read at the pager's current index, so clipContent and the pages must
      // correspond one to one. A clip without share data makes the button do nothing.
      RetrovideoClip clip = clipContent.get(viewPager.getCurrentItem());

      if(clip.share != null) {
        Intent sendIntent = new Intent();
        // ACTION_SEND with plain text lets any app that accepts text receive just the URL, offered
        // through a chooser titled with the share string.
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, clip.share.url);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.share)));
      }
    }
  }

  private class ShareToFacebookListener implements View.OnClickListener {
    @Override public void onClick(View view) {
      RetrovideoClip clip = clipContent.get(viewPager.getCurrentItem());

      if (clip.share != null){
        ShareLinkContent content = new ShareLinkContent.Builder()
            .setContentUrl(Uri.parse(clip.share.url))
            .build();
        ShareDialog.show(RetroVideoActivity.this, content);
      }
    }
  }

  private class ShareToMessengerListener implements View.OnClickListener {
    @Override public void onClick(View view) {
      RetrovideoClip clip = clipContent.get(viewPager.getCurrentItem());

      if (clip.share != null) {
        ShareLinkContent content = new ShareLinkContent.Builder()
            .setContentUrl(Uri.parse(clip.share.url))
            .build();
        // Sends the same link content as the Facebook listener, but through the Messenger dialog.
        MessageDialog.show(RetroVideoActivity.this, content);
      }
    }
  }

  private boolean isPackageInstalled(String packagename, Context context) {
    PackageManager pm = context.getPackageManager();
    // A lookup succeeds for any installed package, so absence shows only as NameNotFoundException.
    // installed therefore starts true and is cleared in the catch.
    boolean installed = true;
    try {
      pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
    } catch (PackageManager.NameNotFoundException e) {
      installed = false;
    }
    return installed;
  }
}
