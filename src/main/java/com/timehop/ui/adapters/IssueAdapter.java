/*
 * Lays out one Issue as a single flat RecyclerView list with sticky per-album headers. setIssue
 * flattens the issue into viewTypes, one int per row, and records in two SparseArrays which
 * content delegate and which album own each position. onCreateViewHolder, onBindViewHolder and the
 * header callbacks then only look up those tables. Small fixed codes mark built-in rows and codes
 * from 200 up mark the story header. Any other code belongs to a content row built by
 * UserContentAdapter and bound through its delegate.
 */
package com.timehop.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.share.widget.LikeView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.mopub.nativeads.DFPCustomEventNative;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubStreamAdPlacer;
import com.timehop.R;
import com.google.gson.Gson;
import com.timehop.TimehopBaseApplication;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.analytics.abepanel.SotdAbepanelEvent;
import com.timehop.dagger.components.SessionedActivityComponent;
import com.timehop.data.api.FeatureFlagService;
import com.timehop.data.model.v2.Album;
import com.timehop.data.model.v2.Issue;
import com.timehop.data.model.v2.TimehopSession;
import com.timehop.data.model.v2.UserContent;
import com.timehop.databinding.FooterDayBinding;
import com.timehop.databinding.ViewAdvertismentBinding;
import com.timehop.databinding.ViewLikeUsOnFacebookBinding;
import com.timehop.databinding.ViewMopubAdvertisementBinding;
import com.timehop.databinding.ViewYearHeaderBinding;
import com.timehop.mixpanel.AutoMagicMixpanelEvents;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.ui.activity.base.TimehopActivity;
import com.timehop.ui.adapters.story.DayStoryViewHolder;
import com.timehop.ui.adapters.story.StoryHeaderAdapter;
import com.timehop.ui.databinding.DataBoundViewHolder;
import com.timehop.ui.eventhandler.AdvertisementEventHandler;
import com.timehop.ui.viewmodel.FooterViewModel;
import com.timehop.ui.viewmodel.YearHeaderViewModel;
import com.timehop.rx.AppSchedulers;
import com.timehop.utilities.AdvertisingIdHelper;
import com.timehop.utilities.GoogleAuthCallbacks;

import java.util.ArrayList;

import rx.Observable;
import rx.schedulers.Schedulers;

public class IssueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

  protected final SessionedActivityComponent injector;
  protected final Context context;
  protected final GoogleAuthCallbacks googleAuthCallback;
  protected final TimehopSession session;
  protected final AnalyticsManager analyticsManager;
  protected Issue issue;
  /**
   * Keys are row positions; every row of one content maps to the same delegate. Divider and
   * built-in rows have no entry.
   */
  protected final SparseArray<AdapterDelegate> contentAdapterMap = new SparseArray<>();
  /**
   * Maps row positions to the album whose sticky header they sit under.
   */
  protected final SparseArray<Album> albumMap = new SparseArray<>();
  protected final ArrayList<Integer> viewTypes = new ArrayList<>();
  protected FeatureFlagService featureClient;
  /**
   * Created on the first native ad bind and reused for every later native ad row.
   */
  private MoPubStreamAdPlacer streamAdPlacer;

  public IssueAdapter(SessionedActivityComponent injector, Context context,
      GoogleAuthCallbacks googleAuthCallback, AnalyticsManager analyticsManager,
      TimehopSession session, FeatureFlagService featureClient) {
    super();
    this.injector = injector;
    this.context = context;
    this.googleAuthCallback = googleAuthCallback;
    this.analyticsManager = analyticsManager;
    this.session = session;
    this.featureClient = featureClient;
  }

  /**
   * A null issue, or one equal to the current issue, is ignored, so nothing is rebuilt. Rows are
   * appended in a fixed order: story header, album content with dividers, issue ad (4), the
   * Facebook row (7) when the flag is on, then the footer (2). Example: a story and one album with
   * two contents of one row each, with no ads and the flag on, gives [story, c1, 3, c2, 7, 2].
   */
  public void setIssue(Issue issue) {
    if (issue != null && !issue.equals(this.issue)) {
      this.issue = issue;
      this.viewTypes.clear();

      // getViewTypeForStory returns -1 for a story it has no row for, and such a story gets no
      // row.
      if (issue.storyOfTheDay() != null
          && StoryHeaderAdapter.getViewTypeForStory(issue.storyOfTheDay()) != -1) {
        this.viewTypes.add(StoryHeaderAdapter.getViewTypeForStory(issue.storyOfTheDay()));
      }

      addViewTypesForAlbums(issue);

      if (issue.ad() != null) {
        // advertisement
        viewTypes.add(4);
      }

      if (featureClient.isEnabled("like_us_on_facebook")) {
        // like us on facebook
        viewTypes.add(7);
      }

      // footer
      viewTypes.add(2);

      // A full reset is needed because the positions of all rows can shift between issues.
      notifyDataSetChanged();
    }
  }

  /**
   * Must run after the story row is added, because each UserContentAdapter takes viewTypes.size()
   * as its start index, the position of its first row.
   */
  private void addViewTypesForAlbums(Issue issue) {
    // Append the view types for the view holders that correspond to the UserContents in the given Issue
    contentAdapterMap.clear();
    albumMap.clear();

    for (int albumIndex = 0; albumIndex < issue.albums().size(); albumIndex++) {
      Album albumForContent = issue.albums().get(albumIndex);
      int numUserContent = albumForContent.userContents().size();
      for (int contentIndex = 0; contentIndex < numUserContent; contentIndex++) {
        UserContent content = albumForContent.userContents().get(contentIndex);
        UserContentAdapter adapter = new UserContentAdapter(injector,
            googleAuthCallback, viewTypes.size(), content, albumForContent.title(), albumIndex);
        // A row's offset inside its content is later computed as position minus that start index.
        for (int i = 0; i < adapter.getItemCount(); i++) {
          albumMap.append(viewTypes.size(), albumForContent);
          contentAdapterMap.append(viewTypes.size(), adapter);
          viewTypes.add(adapter.getItemViewType(i));
        }
        // Maps the position right after this content, which is the divider when one follows.
        // Otherwise it is the next row, and a later append for that same position replaces this
        // entry. If a native ad row follows instead, that row keeps this album as its header
        // owner.
        albumMap.append(viewTypes.size(), albumForContent);
        // divider between user contents
        if (contentIndex < numUserContent - 1) viewTypes.add(3);
      }
      // The native ad row goes after the album whose index is sectionPosition - 1, so
      // sectionPosition 2 puts it after the second album (index 1).
      if (issue.mopubNativeAd() != null && issue.mopubNativeAd().nativeAd != null) {
        if (albumIndex == issue.mopubNativeAd().sectionPosition - 1) {
          // 6: DFP native ad, 5: MoPub native ad
          viewTypes.add(
              issue.mopubNativeAd().nativeAd.getBaseNativeAd() instanceof DFPCustomEventNative.DFPStaticNativeAd ?
                  6 : 5);
        }
      }
    }
  }

  /**
   * Codes from 200 up collapse to 1 for the switch, but StoryHeaderAdapter still receives the
   * original code to pick its layout. Codes outside 1 to 7 fall through to UserContentAdapter.
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Story header view types start at 200
    int adapterViewType = viewType >= 200 ? 1 : viewType;

    switch (adapterViewType) {
      case 1:
        return StoryHeaderAdapter.onCreateViewHolder(parent, viewType, injector);
      case 2:
        FooterDayBinding footer = FooterDayBinding.inflate(LayoutInflater.from(parent.getContext()),
            parent, false);
        return new DataBoundViewHolder<>(footer);
      case 3:
        View divider = new View(parent.getContext());
        float dpValue = 1f;
        // Converts 1dp to pixels for the screen density, for example 2 px at density 2.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, parent.getResources()
            .getDisplayMetrics());
        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px));
        divider.setBackgroundColor(parent.getContext().getResources().getColor(R.color.hop_quartz));
        return new RecyclerView.ViewHolder(divider) {};

        case 4:
        ViewAdvertismentBinding advertisment =
            ViewAdvertismentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DataBoundViewHolder<>(advertisment);

        case 5:
        ViewMopubAdvertisementBinding mopub =
            ViewMopubAdvertisementBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DataBoundViewHolder<>(mopub);

        case 6:
        // DFP rows wrap the same layout as MoPub rows in a NativeContentAdView, so DFPViewHolder
        // can register the inner views as the ad's asset views.
        NativeContentAdView dfpContainer = new NativeContentAdView(parent.getContext());
        dfpContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewMopubAdvertisementBinding dfp = ViewMopubAdvertisementBinding.inflate(LayoutInflater.from(parent.getContext()), dfpContainer, false);
        dfpContainer.addView(dfp.getRoot());
        return new DFPViewHolder(dfpContainer, dfp);

      case 7:
        ViewLikeUsOnFacebookBinding likeUsOnFacebook = ViewLikeUsOnFacebookBinding.inflate(LayoutInflater.from(parent.getContext()),
            parent, false);
        likeUsOnFacebook.likeButton.setAuxiliaryViewPosition(LikeView.AuxiliaryViewPosition.TOP);
        return new DataBoundViewHolder<>(likeUsOnFacebook);
    }

    return UserContentAdapter.onCreateViewHolder(parent, viewType);
  }

  private static class DFPViewHolder extends RecyclerView.ViewHolder {

    public ViewMopubAdvertisementBinding binding;

    public DFPViewHolder(NativeContentAdView itemView, ViewMopubAdvertisementBinding binding) {
      super(itemView);
      itemView.setHeadlineView(binding.mopubTitle);
      itemView.setBodyView(binding.mopubText);
      itemView.setImageView(binding.mopubImage);
      itemView.setLogoView(binding.mopubIcon);
      itemView.setCallToActionView(binding.mopubCta);
      itemView.setAdvertiserView(binding.sponsoredBy);
      this.binding = binding;
    }
  }

  /**
   * Only reached from the story row, which exists only when storyOfTheDay() is non-null. The
   * event waits for the advertising id (its device id), so it is built off the main thread.
   */
  private void sendStoryOfTheDayEventDisplayed() {
    // Reads the issue on the calling thread, so the background callable uses only these captured
    // values. The event is sent on every bind of the story row, not once per issue.
    String variant = issue.storyOfTheDay().variant;
    String subvariant = issue.storyOfTheDay().subvariant;
    String timehopDay = issue.header().yearMonthDayKey();
    TimehopBaseApplication app = (TimehopBaseApplication) context.getApplicationContext();
    // The advertising id request is handed to the event as a Single. subscribeOn(io) runs the
    // whole callable off the main thread, and failures go to AppSchedulers.errorHandler.
    Observable.fromCallable(() -> SotdAbepanelEvent.getDisplayedEvent(
            new SotdAbepanelEvent(session,
                new AdvertisingIdHelper().requestAdvertisingId(app).toSingle(),
                timehopDay, new Gson()),
            variant, subvariant))
        .subscribeOn(Schedulers.io())
        .subscribe(injector.analyticsManager()::trackSotdAbepanelEvent,
            AppSchedulers.errorHandler());
  }

  /**
   * Runs on every attach, so the LikeView's color and page are set again each time the row scrolls
   * into view.
   */
  @Override public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    int adapterViewType = holder.getItemViewType();
    if (adapterViewType == 7) {
      DataBoundViewHolder<ViewLikeUsOnFacebookBinding> viewHolder = (DataBoundViewHolder) holder;
      // The LikeView is bound each time it is attached rather than in onBindViewHolder.
      viewHolder.getBinding()
          .likeButton.setForegroundColor(ContextCompat.getColor(context, R.color.hop_khaki));
      viewHolder.getBinding()
          .likeButton.setObjectIdAndType("https://www.facebook.com/examplepage", LikeView
          .ObjectType.PAGE);
    }
    super.onViewAttachedToWindow(holder);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    int adapterViewType = getItemViewType(position);
    adapterViewType = adapterViewType >= 200 ? 1 : adapterViewType;

    switch (adapterViewType) {
      case 1:
        // A type 1 row exists only when storyOfTheDay() is non-null, so the calls here assume it
        // is set. Each bind also logs a Displayed event.
        DayStoryViewHolder storyHolder = (DayStoryViewHolder) holder;
        storyHolder.onBindViewHolder(issue.storyOfTheDay(), v -> {
          analyticsManager.trackEvent(AutoMagicMixpanelEvents.Tapped.newInstance(issue.storyOfTheDay(),
              session.userId()));
        });

        analyticsManager.trackEvent(AutoMagicMixpanelEvents.Displayed.newInstance(
            issue.storyOfTheDay(), session.userId()));

        sendStoryOfTheDayEventDisplayed();
        break;
      case 2:
        FooterDayBinding binding =
            ((DataBoundViewHolder<FooterDayBinding>) holder).getBinding();
        FooterViewModel viewModel = new FooterViewModel(binding, issue.footer());
        binding.setFooter(viewModel);
        // Skips the 750 ms footer animation when the binding reports it has already finished, so a
        // rebind does not replay it.
        if (!binding.getAnimationFinished()) viewModel.startAnimation(750L);
        break;
      case 4:
        DataBoundViewHolder<ViewAdvertismentBinding>
            adBinding = (DataBoundViewHolder) holder;
        adBinding.getBinding().setAd(issue.ad());

        // context must be a TimehopActivity here. adViewed fires on every bind of the ad row.
        AdvertisementEventHandler eventHandler = new AdvertisementEventHandler(
            injector, (TimehopActivity) context, issue.ad());
        adBinding.getBinding().setEventHandler(eventHandler);
        eventHandler.adViewed();
        break;
      case 5:
        DataBoundViewHolder<ViewMopubAdvertisementBinding>
            mopubBinding = (DataBoundViewHolder) holder;
        mopubBinding.getBinding().setDesiredAssets(issue.mopubNativeAd().desiredAssets);
        mopubBinding.getBinding().sponsoredBy.setText(issue.mopubNativeAd().sponsorshipText);

        MoPubNativeAdPositioning.MoPubClientPositioning moPubClientPositioning =
            new MoPubNativeAdPositioning.MoPubClientPositioning();
        moPubClientPositioning.addFixedPosition(issue.mopubNativeAd().sectionPosition);
        // The placer is built with the positioning from the first native ad bind. Positioning
        // objects made on later binds are not passed to it. context must be an Activity.
        if (streamAdPlacer == null) {
          streamAdPlacer = new MoPubStreamAdPlacer((Activity) context, moPubClientPositioning);
        }
        streamAdPlacer.bindAdView(issue.mopubNativeAd().nativeAd, mopubBinding.getBinding().getRoot());
        break;
      case 6:
        DFPViewHolder dfpBinding = (DFPViewHolder) holder;
        dfpBinding.binding.setDesiredAssets(issue.mopubNativeAd().desiredAssets);
        dfpBinding.binding.sponsoredBy.setText(issue.mopubNativeAd().sponsorshipText);

        MoPubNativeAdPositioning.MoPubClientPositioning dfpClientPositioning =
            new MoPubNativeAdPositioning.MoPubClientPositioning();
        dfpClientPositioning.addFixedPosition(issue.mopubNativeAd().sectionPosition);
        if (streamAdPlacer == null) {
          streamAdPlacer = new MoPubStreamAdPlacer((Activity) context, dfpClientPositioning);
        }
        streamAdPlacer.bindAdView(issue.mopubNativeAd().nativeAd, dfpBinding.itemView);
        break;
      case 7:
        // Bound in onViewAttachedToWindow
        break;
      default:
        // Divider rows (3) also land here, but they have no delegate and bind nothing. Example: a
        // delegate starting at 1 binds position 2 as offset 1.
        AdapterDelegate adapter = contentAdapterMap.get(position);
        if (adapter != null) {
          adapter.onBindViewHolder(holder, position - adapter.getStartIndex());
        }
    }

    // Applies the data-binding changes immediately rather than on the next frame, so the row is
    // measured with its new content.
    if (holder instanceof DataBoundViewHolder) {
      ((DataBoundViewHolder) holder).getBinding().executePendingBindings();
    }
  }

  @Override public int getItemViewType(int position) {
    return viewTypes.get(position);
  }

  /**
   * The ad row (4) gets albums().size(), an id past every album index, so it gets a header of its
   * own. Other rows share the id of the album that owns them in albumMap.
   */
  @Override public long getHeaderId(int position) {
    return getItemViewType(position) == 4 ? issue.albums().size()
        : issue.albums().indexOf(albumMap.get(position));
  }

  @Override public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
    ViewYearHeaderBinding binding = ViewYearHeaderBinding.inflate(LayoutInflater.from(context), parent, false);
    return new DataBoundViewHolder<>(binding);
  }

  /**
   * The ad header is built from the ad with the album count as its index. A position with no album
   * leaves the recycled header unbound.
   */
  @Override public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (getItemViewType(position) == 4) {
      DataBoundViewHolder<ViewYearHeaderBinding> binding = (DataBoundViewHolder) holder;
      binding.getBinding().setViewModel(new YearHeaderViewModel(context, issue.ad(), issue.albums()
          .size()));
      binding.getBinding().executePendingBindings();
    } else {
      Album album = albumMap.get(position);
      if (album != null) {
        DataBoundViewHolder<ViewYearHeaderBinding> binding = (DataBoundViewHolder) holder;
        binding.getBinding().setViewModel(
            new YearHeaderViewModel(context, album, issue.albums().indexOf(album)));
        binding.getBinding().executePendingBindings();
      }
    }
  }

  @Override public int getItemCount() {
    return viewTypes.size();
  }

  /**
   * Returns the delegate that renders the content row at this position, or null for dividers and
   * built-in rows.
   */
  public AdapterDelegate getUserContentAdapter(int position) {
    return contentAdapterMap.get(position);
  }
}
