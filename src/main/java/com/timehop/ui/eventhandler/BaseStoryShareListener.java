/*
 * Handles the share and save buttons for one day story. Each share either reuses the cached
 * rendered file in filePath or asks the subclass's saveContent to render one, then passes that
 * file to ShareManager with a Mixpanel Shared event and an Abepanel event. The @Inject fields are
 * filled by the activity component in the constructor, so they stay null until construction ends.
 * markEdited clears the cache so the next action renders again, and stateSaved and saveEnabled are
 * observable flags exposed to data binding. Each share or save action also sends a
 * story-of-the-day event, built on an IO thread.
 */
package com.timehop.ui.eventhandler;

import android.databinding.ObservableBoolean;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.Gson;
import com.timehop.R;
import com.timehop.ShareListener;
import com.timehop.TimehopBaseApplication;
import com.timehop.analytics.abepanel.AbepanelEvent;
import com.timehop.analytics.abepanel.SotdAbepanelEvent;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.dagger.components.SessionedActivityComponent;
import com.timehop.data.model.story.DayStory;
import com.timehop.data.model.v2.TimehopSession;
import com.timehop.mixpanel.AutoMagicMixpanelEvents.Shared;
import com.timehop.mixpanel.AutoMagicMixpanelEvents.Type;
import com.timehop.rx.AppSchedulers;
import com.timehop.utilities.AdvertisingIdHelper;
import com.timehop.utilities.ShareManager;
import com.timehop.utilities.Snacker;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.DateTime;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Subclasses supply only saveContent; every share path and onSave depend on it to produce the file
 * to share or keep.
 */
public abstract class BaseStoryShareListener implements ShareListener{

  @Inject ShareManager shareManager;
  @Inject Snacker snacker;
  /**
   * Used unchecked: abepanelEvent parses it with Long.parseLong, and it also goes into the Branch
   * canonical identifier and the SotdAbepanelEvent.
   */
  @Inject @Nullable String dayHash;
  @Inject TimehopSession session;
  @Inject AnalyticsManager analyticsManager;


  protected DayStory story;
  /**
   * Cached URI of the last rendered file; null means the next share must call saveContent first,
   * and the success callback then stores the new file here.
   */
  protected Uri filePath;
  /**
   * Copied into every Shared event and the story-of-the-day event; only markEdited sets it, and
   * nothing in this class resets it to false.
   */
  protected boolean isEdited;

  /**
   * Set to true by onSave before rendering finishes, then back to false if the render fails or the
   * story is edited.
   */
  protected final ObservableBoolean stateSaved = new ObservableBoolean(false);
  /**
   * Starts true and this class never changes it; subclasses can, since it is protected.
   */
  protected final ObservableBoolean saveEnabled = new ObservableBoolean(true);

  public BaseStoryShareListener(DayStory story,
                                SessionedActivityComponent activityComponent) {
    this.story = story;
    this.filePath = null;
    this.isEdited = false;
    // Runs after the plain fields are set; until it returns, shareManager, session and the other
    // injected fields are still null.
    activityComponent.inject(this);
  }

  @Override
  public void onFacebookShare(final View buttonClicked) {
    // Built before any rendering, so the event records isEdited as it was at the click, even if an
    // edit lands before the async save finishes.
    final Shared mixpanelEvent = Shared.newInstance(story, session.userId(), Type.Facebook, isEdited);
    if (filePath != null) {
      // The confirmation snack appears only when shareFacebook returns true.
      if (shareManager.shareFacebook(filePath, mixpanelEvent, abepanelEvent("shared_to_facebook"))) {
        snacker.snack(buttonClicked.getResources().getString(R.string.shared_to_facebook));
      }
    } else {
      // No observeOn is applied, so both callbacks run on whatever thread saveContent emits on.
      saveContent().subscribe(new Action1<File>() {
        @Override
        public void call(File file) {
          // Caching the new file lets later shares skip rendering until markEdited clears it.
          filePath = Uri.fromFile(file);
          if (shareManager.shareFacebook(filePath, mixpanelEvent, abepanelEvent("shared_to_facebook"))) {
            snacker.snack(buttonClicked.getResources().getString(R.string.shared_to_facebook));
          }
        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {

          analyticsManager.logException(throwable, "Failed to create image.");
          snacker.snack(R.string.image_failed);
        }
      });
    }
    // Sent right away, whether or not the render or the share later succeeds.
    sendStoryOfTheDayEventShared(buttonClicked, Type.Facebook.name());
  }

  @Override
  public void onInstagramShare(View buttonClicked) {
    final Shared mixpanelEvent = Shared.newInstance(story, session.userId(), Type.Instagram, isEdited);
    if (filePath != null) {
      // The result of shareInstagram is ignored and no confirmation snack is shown, unlike the
      // Facebook path.
      shareManager.shareInstagram(filePath, mixpanelEvent, abepanelEvent("shared_to_instagram"));
    } else {
      saveContent().subscribe(new Action1<File>() {
        @Override
        public void call(File file) {
          filePath = Uri.fromFile(file);
          shareManager.shareInstagram(filePath, mixpanelEvent, abepanelEvent("shared_to_instagram"));
        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
          analyticsManager.logException(throwable, "Failed to create image.");
          snacker.snack(R.string.image_failed);
        }
      });
    }
    sendStoryOfTheDayEventShared(buttonClicked, Type.Instagram.name());
  }

  @Override
  public void onTwitterShare(View buttonClicked) {
    final Shared mixpanelEvent = Shared.newInstance(story, session.userId(), Type.Twitter, isEdited);
    if (filePath != null) {
      shareManager.shareTwitter(filePath, mixpanelEvent, abepanelEvent("shared_to_twitter"));
    } else {
      saveContent().subscribe(new Action1<File>() {
        @Override
        public void call(File file) {
          filePath = Uri.fromFile(file);
          shareManager.shareTwitter(filePath, mixpanelEvent, abepanelEvent("shared_to_twitter"));
        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
          analyticsManager.logException(throwable, "Failed to create image.");
          snacker.snack(R.string.image_failed);
        }
      });
    }
    sendStoryOfTheDayEventShared(buttonClicked, Type.Twitter.name());
  }

  @Override
  public void onShareMore(final View buttonClicked) {
    // Unlike the other shares, the analytics event goes out before the short link is requested.
    sendStoryOfTheDayEventShared(buttonClicked, Type.Txt.name());
    final Shared mixpanelEvent = Shared.newInstance(story, session.userId(), Type.Txt, isEdited);
    BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
            .setTitle(buttonClicked.getResources().getString(R.string.app_name))
            .setContentDescription(buttonClicked.getResources()
                                                .getString(R.string.branch_content_description))
            .setCanonicalIdentifier(buttonClicked.getResources().getString(
                          R.string.branch_canonical_format, story.variant, story.subvariant, session.userId(), dayHash))
            .addContentMetadata("variant", story.variant)
            .addContentMetadata("subvariant", story.subvariant);
    // The callback runs once Branch answers; the file lookup and rendering are deferred until
    // then, so filePath is read at callback time.
    branchUniversalObject.generateShortUrl(buttonClicked.getContext(),
                                           new LinkProperties().setChannel("text")
                                                               .setFeature("sharing")
                                                               .addTag(story.variant)
                                                               .addTag(story.subvariant),
                                           new Branch.BranchLinkCreateListener() {
                                             @Override
                                             public void onLinkCreate(String s, BranchError branchError) {
                                               // If Branch reports an error, the text stays empty
                                               // and only the file is shared, without a download
                                               // link.
                                               String shareText = "";
                                               if (branchError == null) {
                                                 shareText = buttonClicked.getResources()
                                                                          .getString(
                                                                            R.string.branch_download_text,
                                                                            s);
                                               }
                                               // A final copy is needed because the anonymous
                                               // Action1 below captures it.
                                               final String finalShareText = shareText;
                                               if (filePath != null) {
                                                 shareManager.shareText(filePath,
                                                           finalShareText,
                                                           mixpanelEvent,
                                                           abepanelEvent("saved_to_device"));
                                               } else {

                                                 saveContent().subscribe(new Action1<File>() {
                                                   @Override
                                                   public void call(File file) {
                                                     filePath = Uri.fromFile(file);
                                                     shareManager.shareText(filePath,
                                                             finalShareText,
                                                             mixpanelEvent,
                                                             abepanelEvent("saved_to_device"));
                                                   }
                                                 }, new Action1<Throwable>() {
                                                   @Override
                                                   public void call(Throwable throwable) {

                                                     analyticsManager.logException(throwable, "Failed to create image.");
                                                     snacker.snack(R.string.image_failed);
                                                   }
                                                 });
                                               }
                                             }
                                          });
  }

  @Override
  public void onSave(View buttonClicked) {
    // Set before rendering so the UI shows saved immediately; the error handler sets it back.
    stateSaved.set(true);
    sendStoryOfTheDayEventShared(buttonClicked, Type.Save.name());
    final Shared mixpanelEvent = Shared.newInstance(story, session.userId(), Type.Save, isEdited);
    // Always renders again, even when filePath is already cached.
    saveContent()
      .subscribe(new Action1<File>() {
        @Override
        public void call(File file) {
          filePath = Uri.fromFile(file);
          // Both analytics events are tracked only after the file exists, unlike the
          // story-of-the-day event sent above.
          analyticsManager.trackEvent(mixpanelEvent);
          analyticsManager.trackUserAbepanelEvent(abepanelEvent("saved_to_device"));
          snacker.snack(R.string.saved_to_gallery);
        }
      },
      new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
          stateSaved.set(false);
          analyticsManager.logException(throwable, "Failed to create image.");
          snacker.snack(R.string.image_failed);
        }
      });
  }

  @Override
  public void markEdited() {
    // Dropping the cached file forces the next share or save to render the edited content.
    filePath = null;
    isEdited = true;
    stateSaved.set(false);
  }

  @Override
  public ObservableBoolean saveEnabled() {
    return saveEnabled;
  }

  @Override
  public ObservableBoolean stateSaved() {
    return stateSaved;
  }



  public abstract Observable<File> saveContent();

  private long getSeconds(){
    // Whole seconds since the epoch, truncated; 1,500,000,000,999 ms gives 1,500,000,000 s.
    return TimeUnit.MILLISECONDS.toSeconds((DateTime.now().getMillis()));
  }

  /**
   * Each call stamps the current time, so an event built in a delayed save callback carries the
   * time of that callback, not the click.
   */
  private AbepanelEvent abepanelEvent(String eventName){
    return new AbepanelEvent(eventName,
            session.userId(),
            getSeconds(),
            Long.parseLong(dayHash),
            null);
  }

  /** The event waits for the advertising id (its device id), so it is built off the main thread. */
  private void sendStoryOfTheDayEventShared(View view, String serviceName){
    // Casting the application context assumes the app class is TimehopBaseApplication; any other
    // class fails with ClassCastException.
    TimehopBaseApplication app = (TimehopBaseApplication) view.getContext().getApplicationContext();
    // fromCallable defers building the event until subscription, so the advertising-id lookup runs
    // on the IO scheduler below.
    Observable.fromCallable(() -> SotdAbepanelEvent.getSharedEvent(
            new SotdAbepanelEvent(session, new AdvertisingIdHelper().requestAdvertisingId(app).toSingle(),
                dayHash, new Gson()),
            story.variant, story.subvariant, serviceName, isEdited))
        .subscribeOn(Schedulers.io())
        .subscribe(analyticsManager::trackSotdAbepanelEvent, AppSchedulers.errorHandler());
  }

}
