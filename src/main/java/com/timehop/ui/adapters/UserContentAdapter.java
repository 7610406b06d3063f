/*
 * Lays out one piece of user content as a run of rows inside a larger RecyclerView. The
 * constructor reads a ContentViewModel's visibility flags and builds a fixed, ordered list of
 * view-type codes, adding spacer rows between them. That list drives getItemCount and
 * getItemViewType. onCreateViewHolder turns each code into a holder, either an inflated
 * data-binding layout or a view built in code. onBindViewHolder then fills that holder from the
 * single UserContent this adapter holds and attaches the click and event handlers. Positions
 * handed to these methods index the local row list directly, so they must lie in 0 to
 * getItemCount() - 1.
 */
package com.timehop.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.Space;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.timehop.InteractionsActivity;
import com.timehop.R;
import com.timehop.ViewPhotosActivity;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.dagger.components.SessionedActivityComponent;
import com.timehop.data.ContentSourceConnector;
import com.timehop.data.model.v2.Contents;
import com.timehop.data.model.v2.UserContent;
import com.timehop.databinding.ItemMilestoneBinding;
import com.timehop.databinding.UserContentAlbumRowBinding;
import com.timehop.databinding.UserContentBriefBinding;
import com.timehop.databinding.UserContentCaptionBinding;
import com.timehop.databinding.UserContentEventBinding;
import com.timehop.databinding.UserContentLinkBinding;
import com.timehop.databinding.UserContentLocationBinding;
import com.timehop.databinding.UserContentNoContentBinding;
import com.timehop.databinding.UserContentNoCropImageBinding;
import com.timehop.databinding.UserContentReconnectSourceBinding;
import com.timehop.databinding.UserContentShareBarBinding;
import com.timehop.databinding.UserContentTimestampInteractionsBinding;
import com.timehop.support.Vector;
import com.timehop.ui.activity.base.TimehopLoggedInActivity;
import com.timehop.ui.databinding.DataBindingAdapters;
import com.timehop.ui.databinding.DataBoundViewHolder;
import com.timehop.ui.eventhandler.AlbumRowEventHandler;
import com.timehop.ui.eventhandler.ExternalLinkEventHandler;
import com.timehop.ui.eventhandler.ImageLongClickEventHandler;
import com.timehop.ui.eventhandler.LocationEventHandler;
import com.timehop.ui.eventhandler.ReconnectSourceEventHandler;
import com.timehop.ui.eventhandler.ShareBarEventHandler;
import com.timehop.ui.viewmodel.AlbumRowViewModel;
import com.timehop.ui.viewmodel.BriefViewModel;
import com.timehop.ui.viewmodel.ContentViewModel;
import com.timehop.ui.viewmodel.EventViewModel;
import com.timehop.ui.viewmodel.MilestoneViewModel;
import com.timehop.ui.viewmodel.UserContentShareBarViewModel;
import com.timehop.ui.viewmodel.YearHeaderViewModel;
import com.timehop.ui.views.ContentVideoView;
import com.timehop.ui.views.ConversationView;
import com.timehop.ui.views.SquareImageView;
import com.timehop.ui.views.text.SpanFactory;
import com.timehop.utilities.GoogleAuthCallbacks;
import com.timehop.utilities.IntentHelper;
import com.timehop.utilities.ThirdPartyUrlHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.format.DateTimeFormat;

/**
 * Acts both as a row delegate and as the UserContentLoadInfo that ShareBarEventHandler receives
 * when the share bar row is bound.
 */
public class UserContentAdapter implements AdapterDelegate,
        ShareBarEventHandler.UserContentLoadInfo {

  /**
   * Injected fields are filled by injector.inject in the constructor. Building the row list uses
   * none of them; they are needed only when rows are bound or the timestamp is clicked.
   */
  @Inject Picasso picasso;
  @Inject SpanFactory spanFactory;
  @Inject ThirdPartyUrlHandler urlHandler;
  @Inject ContentSourceConnector contentSourceConnector;
  @Inject AnalyticsManager analyticsManager;
  @Inject TimehopLoggedInActivity activity;
  /**
   * Kept only so getStartIndex can report it; nothing in this adapter shifts positions by it.
   */
  private final int startIndex;
  private final UserContent userContent;
  private final GoogleAuthCallbacks googleAuthCallback;
  /**
   * Passed unchanged to the album row, share bar and image long-click handlers and to the photo
   * viewer.
   */
  private final String title;

  @SuppressWarnings("unchecked")
  public UserContentAdapter(
      SessionedActivityComponent injector,
      GoogleAuthCallbacks googleAuthCallback,
      int startIndex,
      final UserContent userContent,
      String title,
      final int authorPosition) {

    // Injection runs first, so activity and analyticsManager are set before the timestamp listener
    // built below can ever fire.
    injector.inject(this);
    this.googleAuthCallback = googleAuthCallback;
    this.startIndex = startIndex;
    // Must be assigned before initializeViewTypes, which reads this.userContent directly to pick
    // the timestamp variant and the timestamp formatting.
    this.userContent = userContent;
    this.title = title;

    initializeViewTypes(new ContentViewModel(userContent));

    // One listener is shared by all three timestamp row kinds. Facebook, Instagram, Foursquare and
    // Swarm content opens InteractionsActivity, coloured by authorPosition through
    // YearHeaderViewModel. Twitter content is handed to IntentHelper to open in its native app.
    // Any other source does nothing, and so does album-type content whatever its source.
    // authorPosition is captured here and used nowhere else.
    timestampClickListener = v -> {
      // Timestamp clicks do nothing on albums
      if (!"album".equalsIgnoreCase(userContent.content().type())) {
        switch (userContent.content().source()) {
          case facebook:
          case instagram:
          case foursquare:
          case swarm:
            activity.startActivity(InteractionsActivity.getLaunchIntent(activity,
                userContent.content(),
                YearHeaderViewModel.getStatusBarColorForIndex(activity, authorPosition),
                YearHeaderViewModel.getColorForIndex(activity, authorPosition)));
            break;
          case twitter:
            IntentHelper.openContentInNativeApp(activity, userContent.content(), analyticsManager);
            break;
          default:
            break;
        }
      }
    };
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int getStartIndex() {
    return startIndex;
  }

  /**
   * Row list for this content, where index equals position. It is filled once in the constructor
   * and never changed afterwards, so item count and view types stay stable for the adapter's
   * lifetime.
   */
  private final List<Integer> viewTypes = new ArrayList<>();

  /**
   * Each row kind has a distinct code. onCreateViewHolder throws on any code that is not one of
   * these, and onBindViewHolder ignores it.
   */
  private static final int TIMESTAMP_DEFAULT = 100;
  private static final int TIMESTAMP_INTERACTION = 101;
  private static final int TIMESTAMP_INTERACTIONS = 102;
  private static final int BRIEF = 103;
  private static final int CAPTION = 104;
  private static final int CONVERSATION = 105;
  private static final int RECONNECT_SOURCE = 106;
  private static final int VIDEO = 107;
  private static final int ALBUM_ROW = 108;
  private static final int LINK = 109;
  private static final int EVENT = 110;
  private static final int LOCATION = 111;
  private static final int SHARE_BAR = 112;
  private static final int SPACE = 113;
  private static final int SPACE_LOW = 114;
  private static final int NO_CONTENT = 115;
  private static final int MILESTONE = 116;
  private static final int IMAGE = 117;
  private static final int NEWS_IMAGE = 118;

  /**
   * Works in two passes. First it collects the visible content rows in a fixed display order. It
   * then copies them into viewTypes, inserting spacer rows.
   */
  private void initializeViewTypes(ContentViewModel vm) {
    List<Integer> tempViewTypes = new ArrayList<>();
    // A timestamp row appears only when the source icon is visible, and only one variant is
    // chosen. A source action wins; otherwise any comment or like selects TIMESTAMP_INTERACTIONS.
    // For example, no source action with 0 comments and 3 likes gives max 3 > 0, so
    // TIMESTAMP_INTERACTIONS is used. Null interactions, or zero of both counts, fall back to
    // TIMESTAMP_DEFAULT.
    if (vm.getSourceIconVisibility() == View.VISIBLE) {
      if (userContent.content().sourceAction() != null) {
        tempViewTypes.add(TIMESTAMP_INTERACTION);
      } else if (userContent.content().interactions() != null
          && Math.max(userContent.content().interactions().commentsCount(),
          userContent.content().interactions().likesCount()) > 0) {
        tempViewTypes.add(TIMESTAMP_INTERACTIONS);
      } else {
        tempViewTypes.add(TIMESTAMP_DEFAULT);
      }
    }
    if (vm.getMilestoneVisibility() == View.VISIBLE) {
      tempViewTypes.add(MILESTONE);
    }
    if (vm.getBriefVisibility() == View.VISIBLE) {
      tempViewTypes.add(BRIEF);
    }
    if (vm.getConversationVisibility() == View.VISIBLE) {
      tempViewTypes.add(CONVERSATION);
    }
    if (vm.getImageVisibility() == View.VISIBLE) {
      // Image content gets exactly one image row: the square cropped NEWS_IMAGE for news,
      // otherwise the uncropped IMAGE layout.
      if (vm.isNews()) {
        tempViewTypes.add(NEWS_IMAGE);
      } else {
        tempViewTypes.add(IMAGE);
      }
    }
    if (vm.getReconnectSourceVisibility() == View.VISIBLE) {
      tempViewTypes.add(RECONNECT_SOURCE);
    }
    if (vm.getVideoVisibility() == View.VISIBLE) {
      tempViewTypes.add(VIDEO);
    }
    if (vm.getCaptionVisibility() == View.VISIBLE) {
      tempViewTypes.add(CAPTION);
    }
    // Unlike the other checks, this one uses a boolean from the view model rather than a
    // visibility constant.
    if (vm.noContent()) {
      tempViewTypes.add(NO_CONTENT);
    }
    if (vm.getAlbumVisibility() == View.VISIBLE) {
      // Adds one album row per three gallery images, rounding up. For example, 4 images loop at i
      // = 0 and 3, giving 2 rows, and 7 images give 3 rows. An empty gallery adds none even when
      // the album is visible.
      for (int i = 0; i < vm.getGalleryImages().size(); i += 3) {
        tempViewTypes.add(ALBUM_ROW);
      }
    }
    if (vm.getLinkVisibility() == View.VISIBLE) {
      tempViewTypes.add(LINK);
    }
    if (vm.getEventVisibility() == View.VISIBLE) {
      tempViewTypes.add(EVENT);
    }
    if (vm.getLocationVisibility() == View.VISIBLE) {
      tempViewTypes.add(LOCATION);
    }
    if (vm.getShareButtonVisibility() == View.VISIBLE) {
      tempViewTypes.add(SHARE_BAR);
    }

    // Rebuild view types, inserting spaces where required
    viewTypes.clear();
    // A leading medium space is added only when the first row is not a timestamp, so the timestamp
    // sits flush at the top. An empty list yields no rows at all.
    if (!tempViewTypes.isEmpty() && !viewTypeIsTimestamp(tempViewTypes.get(0))) {
      viewTypes.add(SPACE);
    }
    for (int i = 0; i < tempViewTypes.size(); i++) {
      Integer viewType = tempViewTypes.get(i);
      viewTypes.add(viewType);

      final boolean isAlbumRow = ALBUM_ROW == viewType;
      // The bounds check keeps i + 1 from indexing past the last row. The list holds Integer
      // values, so this comparison unboxes them.
      final boolean isAlbumRowNext = tempViewTypes.size() > i + 1 && tempViewTypes.get(i + 1) == ALBUM_ROW;

      // Every non-timestamp row is followed by a spacer, and the last row is followed by one too.
      // Album rows followed by another album row get the smaller SPACE_LOW instead. For example,
      // [TIMESTAMP_DEFAULT, BRIEF, ALBUM_ROW, ALBUM_ROW, SHARE_BAR] becomes [TIMESTAMP_DEFAULT,
      // BRIEF, SPACE, ALBUM_ROW, SPACE_LOW, ALBUM_ROW, SPACE, SHARE_BAR, SPACE].
      if(!viewTypeIsTimestamp(viewType)) {
        if (isAlbumRow && isAlbumRowNext) {
          viewTypes.add(SPACE_LOW);
        } else {
          viewTypes.add(SPACE);
        }
      }
    }
  }

  /**
   * True for all three timestamp variants. Both the leading-space and the spacer rules depend on
   * it.
   */
  private boolean viewTypeIsTimestamp(int viewType) {
    return viewType == TIMESTAMP_INTERACTION || viewType == TIMESTAMP_DEFAULT || viewType == TIMESTAMP_INTERACTIONS;
  }

  /**
   * Always reports success; this adapter has no failure state.
   */
  public boolean isFailed() {
    return false;
  }

  private final View.OnClickListener timestampClickListener;


  /**
   * Static, so it uses only the container and the code and can create holders without an adapter
   * instance. Every holder is created detached (attachToParent false) and left for the
   * RecyclerView to add.
   */
  @SuppressWarnings("unchecked")
  public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
    Context ctx = container.getContext();
    LayoutInflater inflater = LayoutInflater.from(ctx);
    RecyclerView.ViewHolder item;
    switch (viewType) {
      case TIMESTAMP_DEFAULT:
      case TIMESTAMP_INTERACTION:
        // Both plain timestamp variants share this code-built text view; the only difference
        // between them is how onBindViewHolder fills it.
        AppCompatTextView timestampView = new AppCompatTextView(ctx, null, R.attr.timestampStyle);
        timestampView.setGravity(Gravity.START);
        int padding = ctx.getResources().getDimensionPixelSize(R.dimen.padding_medium);
        // Only the top and bottom padding are replaced, keeping whatever horizontal padding the
        // timestampStyle attribute supplies.
        timestampView.setPadding(timestampView.getPaddingLeft(), padding,  timestampView.getPaddingRight(), padding);
        timestampView.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        item = new RecyclerView.ViewHolder(timestampView) {
        };
        break;
      case TIMESTAMP_INTERACTIONS:
        item = new DataBoundViewHolder<>(UserContentTimestampInteractionsBinding.inflate(inflater, container, false));
        break;
      case BRIEF:
        item = new DataBoundViewHolder<>(UserContentBriefBinding.inflate(inflater, container, false));
        break;
      case CAPTION:
        item = new DataBoundViewHolder<>(UserContentCaptionBinding.inflate(inflater, container, false));
        break;
      case CONVERSATION:
        ConversationView conversationView = new ConversationView(ctx, null);
        ViewGroup.MarginLayoutParams params =
            new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives the conversation view equal extra-large side margins, which a MarginLayoutParams
        // is needed to carry.
        params.rightMargin =
            container.getResources().getDimensionPixelSize(R.dimen.padding_xlarge);
        params.leftMargin =
            container.getResources().getDimensionPixelSize(R.dimen.padding_xlarge);
        conversationView.setLayoutParams(params);
        item = new RecyclerView.ViewHolder(conversationView) {
        };
        break;
      case RECONNECT_SOURCE:
        item = new DataBoundViewHolder<>(UserContentReconnectSourceBinding.inflate(inflater, container, false));
        break;
      case VIDEO:
        item = new RecyclerView.ViewHolder(new ContentVideoView(ctx)) {
        };
        break;
      case ALBUM_ROW:
        item = new DataBoundViewHolder<>(UserContentAlbumRowBinding.inflate(inflater, container, false));
        break;
      case LINK:
        item = new DataBoundViewHolder<>(UserContentLinkBinding.inflate(inflater, container, false));
        break;
      case EVENT:
        item = new DataBoundViewHolder<>(UserContentEventBinding.inflate(inflater, container, false));
        break;
      case LOCATION:
        item = new DataBoundViewHolder<>(UserContentLocationBinding.inflate(inflater, container, false));
        break;
      case SHARE_BAR:
        item = new DataBoundViewHolder<>(UserContentShareBarBinding.inflate(inflater, container, false));
        break;
      case SPACE:
        Space medSpace = new Space(ctx);
        // A medium-height spacer, which is the default gap after any content row.
        int spaceSize = ctx.getResources().getDimensionPixelSize(R.dimen.padding_medium);
        medSpace.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, spaceSize));
        item = new RecyclerView.ViewHolder(medSpace) {};
        break;
      case SPACE_LOW:
        Space lowSpace = new Space(ctx);
        // A micro-height spacer, placed only between consecutive album rows so the grid reads as
        // one block.
        int albumSpaceSize = ctx.getResources().getDimensionPixelSize(R.dimen.padding_micro);
        lowSpace.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, albumSpaceSize));
        item = new RecyclerView.ViewHolder(lowSpace) {
        };
        break;
      case NO_CONTENT:
        item = new DataBoundViewHolder<>(UserContentNoContentBinding.inflate(inflater, container, false));
        break;
      case MILESTONE:
        item = new DataBoundViewHolder<>(ItemMilestoneBinding.inflate(inflater, container, false));
        break;
      case IMAGE:
        item = new DataBoundViewHolder<>(UserContentNoCropImageBinding.inflate(inflater, container, false));
        break;
      case NEWS_IMAGE:
        // The news image is a square view that center-crops the primary image. It needs no binding
        // because onBindViewHolder loads the image directly.
        SquareImageView image = new SquareImageView(ctx);
        image.setLayoutParams(
            new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item = new RecyclerView.ViewHolder(image) {
        };
        break;
      default:
        // Crash rather than failing silently.
        throw new RuntimeException("Invalid viewtype in UserContentAdapter");
    }
    return item;
  }

  /**
   * Sets the source service icon as the start-side drawable, sized to the issue icon dimension,
   * and fills the text from the given string resource using a formatted time.
   */
  private static void setTimestamp(TextView textView, UserContent item,
      @StringRes int format) {
    Drawable serviceIcon = Vector.getServiceIcon(textView.getContext(), item.content().source());
    // When the source has no icon, the text view's compound drawables are left as they are.
    if (serviceIcon != null) {
      int dimension = textView.getResources().getDimensionPixelSize(R.dimen.issue_service_icon_size);
      serviceIcon.setBounds(0, 0, dimension, dimension);
      TextViewCompat.setCompoundDrawablesRelative(textView, serviceIcon, null, null, null);
    }
    // The time is printed with pattern "h:mma" and then lowercased, so 3:05 PM becomes "3:05pm"
    // before it is inserted into the format string.
    textView.setText(textView.getContext().getString(
        format,
        DateTimeFormat
            .forPattern("h:mma")
            .print(item.content().contentAt().getTimeInMillis())
            .toLowerCase()
    ));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Context ctx = holder.itemView.getContext();
    // The switch is on this adapter's own view type for the position, not on
    // holder.getItemViewType(), so the holder must have been created for that same position's
    // code.
    switch (getItemViewType(position)) {
      case TIMESTAMP_DEFAULT:
        setTimestamp((TextView) holder.itemView, userContent, R.string.timestamp_default);
        holder.itemView.setOnClickListener(timestampClickListener);
        break;
      case TIMESTAMP_INTERACTION:
        TextView interactionTimestamp = (TextView) holder.itemView;
        // The timestamp text is written first and then read back below as the start of the
        // spannable, so this call must stay before the builder is filled.
        setTimestamp(interactionTimestamp, userContent, R.string.timestamp_interaction);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String showConvo = ctx.getString(R.string.show_convo);
        ssb.append(spanFactory.normal(interactionTimestamp.getText()));
        ssb.append(spanFactory.bold(showConvo));
        // start is the builder's length minus the show_convo length. The colour and size spans
        // therefore cover only the trailing label and leave the timestamp text unstyled.
        int start = ssb.length() - showConvo.length();
        int end = ssb.length();
        ssb.setSpan(
            new ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.hop_sky)),
            start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(
            new AbsoluteSizeSpan(ctx.getResources().getDimensionPixelSize(R.dimen.text_micro)),
            start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        interactionTimestamp.setText(ssb, TextView.BufferType.SPANNABLE);
        holder.itemView.setOnClickListener(timestampClickListener);
        break;
      case TIMESTAMP_INTERACTIONS:
        UserContentTimestampInteractionsBinding binding = ((DataBoundViewHolder<UserContentTimestampInteractionsBinding>) holder).getBinding();
        binding.setUserContent(userContent);
        setTimestamp(binding.text1, userContent, R.string.timestamp_interaction);
        // The inner text view is made non-clickable so taps fall through to the item view's
        // listener.
        binding.text1.setClickable(false); // The whole view handles the click.
        holder.itemView.setOnClickListener(timestampClickListener);
        break;
      case BRIEF:
        DataBoundViewHolder<UserContentBriefBinding> briefHolder =
            (DataBoundViewHolder<UserContentBriefBinding>) holder;
        briefHolder.getBinding().setContent(userContent.content());
        // A new view model is built on every bind. executePendingBindings applies it at once, so a
        // recycled holder does not briefly show the old content.
        briefHolder.getBinding().setViewModel(new BriefViewModel(userContent.content(), spanFactory));
        briefHolder.getBinding().executePendingBindings();
        break;
      case CAPTION:
        DataBoundViewHolder<UserContentCaptionBinding> captionHolder =
            (DataBoundViewHolder<UserContentCaptionBinding>) holder;
        captionHolder.getBinding().setContent(userContent.content());
        captionHolder.getBinding().executePendingBindings();
        break;
      case CONVERSATION:
        ConversationView conversationView = (ConversationView) holder.itemView;
        conversationView.bindView(userContent.content().conversation(), false);
        break;
      case RECONNECT_SOURCE:
        DataBoundViewHolder<UserContentReconnectSourceBinding> onlyHolder =
            (DataBoundViewHolder<UserContentReconnectSourceBinding>) holder;
        onlyHolder.getBinding().setContent(userContent.content());
        onlyHolder.getBinding().setEventHandler(
            new ReconnectSourceEventHandler(contentSourceConnector, googleAuthCallback));
        onlyHolder.getBinding().executePendingBindings();
        break;
      case VIDEO:
        ContentVideoView videoView = (ContentVideoView) holder.itemView;
        videoView.init(userContent);
        break;
      case ALBUM_ROW:
        DataBoundViewHolder<UserContentAlbumRowBinding> albumHolder =
            (DataBoundViewHolder<UserContentAlbumRowBinding>) holder;
        // Each album row is told which group of three gallery images it shows, worked out from its
        // position among the preceding album rows.
        AlbumRowViewModel albumRowViewModel = new AlbumRowViewModel(userContent, getAlbumRowIndex(position));
        albumHolder.getBinding().setViewModel(albumRowViewModel);
        albumHolder.getBinding().setEventHandler(
            new AlbumRowEventHandler(
                activity,
                userContent,
                title,
                albumRowViewModel));
        albumHolder.getBinding().executePendingBindings();
        break;
      case LINK:
        DataBoundViewHolder<UserContentLinkBinding> linkHolder =
            (DataBoundViewHolder<UserContentLinkBinding>) holder;
        linkHolder.getBinding().setContent(userContent.content());
        linkHolder.getBinding().setEventHandler(new ExternalLinkEventHandler(userContent));
        linkHolder.getBinding().executePendingBindings();
        break;
      case EVENT:
        DataBoundViewHolder<UserContentEventBinding> eventHolder =
            (DataBoundViewHolder<UserContentEventBinding>) holder;
        eventHolder.getBinding().setContent(userContent.content());
        eventHolder.getBinding().setViewModel(new EventViewModel(ctx, userContent.content()));
        eventHolder.getBinding().executePendingBindings();
        break;
      case LOCATION:
        DataBoundViewHolder<UserContentLocationBinding> locationHolder =
            (DataBoundViewHolder<UserContentLocationBinding>) holder;
        locationHolder.getBinding().setContent(userContent.content());
        locationHolder.getBinding().setEventHandler(
            new LocationEventHandler(userContent.content()));
        locationHolder.getBinding().executePendingBindings();
        break;
      case SHARE_BAR:
        DataBoundViewHolder<UserContentShareBarBinding> shareBarHolder =
            (DataBoundViewHolder<UserContentShareBarBinding>) holder;
        // Passes this adapter as the load info, so the handler can call getUserContent later. It
        // also passes the content's primary image.
        shareBarHolder.getBinding()
                      .setEventHandler(new ShareBarEventHandler(activity, userContent, this, title,
                          Contents.primaryImage(userContent.content())));
        shareBarHolder.getBinding().setUserContentViewModel(new UserContentShareBarViewModel(userContent));
        shareBarHolder.getBinding().executePendingBindings();
        break;
      case SPACE:
        // Nothing required
        break;
      case SPACE_LOW:
        // Nothing required
        break;
      case NO_CONTENT:
        DataBoundViewHolder<UserContentNoContentBinding> noContentHolder =
            (DataBoundViewHolder<UserContentNoContentBinding>) holder;
        noContentHolder.getBinding().setContent(userContent.content());
        noContentHolder.getBinding().executePendingBindings();
        break;
      case MILESTONE:
        DataBoundViewHolder<ItemMilestoneBinding> milestoneHolder =
            (DataBoundViewHolder<ItemMilestoneBinding>) holder;
        milestoneHolder.getBinding().setViewModel(new MilestoneViewModel(ctx, userContent.content().milestone()));
        milestoneHolder.getBinding().executePendingBindings();
        break;
      case IMAGE:
        DataBoundViewHolder<UserContentNoCropImageBinding> imageHolder =
            (DataBoundViewHolder<UserContentNoCropImageBinding>) holder;
        imageHolder.getBinding().setContent(userContent.content());
        imageHolder.getBinding().image.setOnLongClickListener(
            new ImageLongClickEventHandler(activity, userContent, title));
        // The tap opens the photo viewer for this content with a fade transition, except when the
        // content type is "news".
        imageHolder.getBinding().image.setOnClickListener(v -> {
          // News images don't open the photo viewer
          if(!"news".equals(userContent.content().type())) {
            ViewPhotosActivity.start(ctx, userContent.content().id(), title);
            activity.overridePendingTransition(
                android.R.anim.fade_in,
                android.R.anim.fade_out);
          }
        });
        imageHolder.getBinding().executePendingBindings();
        break;
      case NEWS_IMAGE:
        // Loaded directly rather than through a binding, because the news image holder is a bare
        // view with no binding.
        DataBindingAdapters.loadImage((SquareImageView) holder.itemView,
            Contents.primaryImage(userContent.content()));
        break;
      default:
        break;
    }
  }

  /**
   * Steps backward from position while the previous row is an album row or a low spacer, counting
   * album rows along the way. For example, with rows [SPACE, ALBUM_ROW, SPACE_LOW, ALBUM_ROW] at
   * positions 0 to 3, position 3 steps over SPACE_LOW and ALBUM_ROW and stops at SPACE, giving
   * index 1.
   */
  private int getAlbumRowIndex(int position) {
    int index = 0;
    int pos = position;
    while (pos > 0
        && viewTypes.get(pos - 1) == ALBUM_ROW || viewTypes.get(pos - 1) == SPACE_LOW) {
      if (viewTypes.get(--pos) == ALBUM_ROW) index++;
    }
    return index;
  }

  /**
   * Reads straight from the row list, so a position outside 0 to size - 1 throws
   * IndexOutOfBoundsException.
   */
  public int getItemViewType(int position) {
    return viewTypes.get(position);
  }

  /**
   * Counts content rows and spacer rows alike.
   */
  public int getItemCount() {
    return viewTypes.size();
  }

  /**
   * Returns the single content item that every row in this adapter is bound from.
   */
  @Override
  public UserContent getUserContent() {
    return userContent;
  }
}
