/*
 * Shows one Content item as a vertical list of rows. The activity reads the content and two colors
 * from its launch intent, styles the toolbar and the "view on" button, and hands the content to an
 * inner adapter. The adapter's constructor builds a flat list of integer view types once, in a
 * fixed order, and getItemViewType and onBindViewHolder both index that list by position. Types
 * the adapter does not build itself, such as the media rows, go to an injected delegate map keyed
 * by type. Comment rows map back to the comment list by subtracting interactionsStart from their
 * position.
 */
package com.timehop;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.Space;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.timehop.data.model.v2.Content;
import com.timehop.data.model.v2.InteractionItem;
import com.timehop.databinding.InteractionsActivityBinding;
import com.timehop.databinding.UserContentBriefBinding;
import com.timehop.databinding.UserContentCaptionBinding;
import com.timehop.databinding.UserContentEventBinding;
import com.timehop.databinding.UserContentLinkBinding;
import com.timehop.databinding.UserContentLocationBinding;
import com.timehop.ui.activity.base.BaseContentActivity;
import com.timehop.ui.adapters.ContentAdapter;
import com.timehop.ui.adapters.delegates.AdapterDelegate;
import com.timehop.ui.databinding.DataBoundViewHolder;
import com.timehop.ui.viewmodel.BriefViewModel;
import com.timehop.ui.viewmodel.EventViewModel;
import com.timehop.ui.views.text.SpanFactory;
import com.timehop.ui.views.text.TimehopTypefaceManager;
import com.timehop.utilities.IntentHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Activity that displays more details about a {@link Content}.
 */
public class InteractionsActivity extends BaseContentActivity {

  /**
   * Read from the launch intent in onCreate, then passed to the adapter, which keeps its own
   * reference to the same object.
   */
  private Content content;
  /**
   * Keyed by view type and used by the adapter for any type its switches do not handle, such as
   * 117 and 107. Filled only when injection ran.
   */
  @Inject Map<Integer, AdapterDelegate<ContentAdapter.Item>> delegates;
  @Inject SpanFactory spanFactory;

  /**
   * The extra keys written here must match the keys onCreate reads back: "content",
   * "status_bar_color" and "toolbar_color".
   */
  public static Intent getLaunchIntent(Context context, Content content, int statusBarColor, int toolbarColor) {
    Intent intent = new Intent(context, InteractionsActivity.class);
    intent.putExtra("content", content);
    intent.putExtra("status_bar_color", statusBarColor);
    intent.putExtra("toolbar_color", toolbarColor);
    return intent;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection only runs when the base class supplied a component (a session exists).
    if(component != null) {
      component.inject(this);
    }
    if (getIntent() != null) {
      content = getIntent().getParcelableExtra("content");
      // A missing color extra gives 0, which as an ARGB int is fully transparent.
      getWindow().setStatusBarColor(getIntent().getIntExtra("status_bar_color", 0));
    }
    InteractionsActivityBinding binding = InteractionsActivityBinding.inflate(getLayoutInflater(), getContentFrame(), true);
    binding.toolbar.setBackgroundColor(getIntent().getIntExtra("toolbar_color", 0));
    binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
    // The adapter computes its row list once, in its constructor, so later changes to the
    // content's sections are not picked up.
    binding.recyclerView.setAdapter(new Adapter(content, spanFactory));
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    binding.recyclerView.setHasFixedSize(true);
    // The button label is filled from a format string with the name of the content's source.
    binding.viewOnButton.setText(getString(R.string.view_on_format, content.source().name()));
    binding.viewOnButton.setOnClickListener(this::onShareClicked);
  }

  void onBackClicked(View view) {
    finish();
  }

  void onShareClicked(View view) {
    IntentHelper.openContentInNativeApp(this, content, analyticsManager);
  }

  /**
   * An inner, non-static class, so it can reach the activity's injected delegates.
   */
  final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Content content;
    private final SpanFactory textFormatter;
    /**
     * One entry per row, holding that row's view type. getItemCount, getItemViewType and
     * onBindViewHolder all read this list.
     */
    private final List<Integer> itemTypes;
    /**
     * Position of the first comment row, used to turn an adapter position into an index into the
     * comment list.
     */
    private final int interactionsStart;

    // View types: 0 brief, 1 text, 4 link, 5 event, 6 location, 7 likes, 8 comment, 9 spacer;
    // anything else is handled by the injected delegates
    public Adapter(Content content, SpanFactory textFormatter) {
      this.content = content;
      this.textFormatter = textFormatter;
      this.itemTypes = new ArrayList<>();
      // Each text section is preceded by a spacer (type 9). With a brief, images, text, two likes
      // and three comments the list is [9,0,117,9,1,9,7,8,8,8].
      if (content.brief() != null) {
        itemTypes.add(9);
        itemTypes.add(0);
      }

      // Images take precedence over videos, and at most one media row is added, with no spacer
      // before it.
      if (content.images() != null && !content.images().isEmpty()) {
        itemTypes.add(117);
      } else if (content.videos() != null && !content.videos().isEmpty()) {
        itemTypes.add(107);
      }

      if (content.text() != null) {
        itemTypes.add(9);
        itemTypes.add(1);
      }
      
      if (content.link() != null) {
        itemTypes.add(9);
        itemTypes.add(4);
      }

      if (content.event() != null) {
        itemTypes.add(9);
        itemTypes.add(5);
      }

      if (content.location() != null) {
        itemTypes.add(9);
        itemTypes.add(6);
      }

      if (content.interactions() != null) {
        itemTypes.add(9);
        // The likes row is added only when the likes list has at least one item.
        if (content.interactions().likes() != null && !content.interactions().likes().items().isEmpty()) {
          itemTypes.add(7);
        }
        // Set after the likes row, so it equals the index of the first comment. In the example
        // above it is 7.
        interactionsStart = itemTypes.size();
        if (content.interactions().comments() != null) {
          for (int i = 0; i < content.interactions().comments().items().size(); i++) {
            itemTypes.add(8);
          }
        }
      } else {
        // No comment rows exist in this branch, so this value is never used to index comments.
        interactionsStart = 0;
      }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

      LayoutInflater inflater = LayoutInflater.from(parent.getContext());

      // Types 0, 1, 4, 5 and 6 inflate data-binding layouts, so onBindViewHolder can retrieve the
      // binding through DataBindingUtil.getBinding.
      switch (viewType) {
        case 0:
          return new DataBoundViewHolder<>(UserContentBriefBinding.inflate(inflater, parent, false));
        case 1:
          return new DataBoundViewHolder<>(UserContentCaptionBinding.inflate(inflater, parent, false));
        case 6:
          return new DataBoundViewHolder<>(UserContentLocationBinding.inflate(inflater, parent, false));
        case 5:
          return new DataBoundViewHolder<>(UserContentEventBinding.inflate(inflater, parent, false));
        case 4:
          return new DataBoundViewHolder<>(UserContentLinkBinding.inflate(inflater, parent, false));
        case 7:
          // Likes and comment rows are plain text views built in code and styled through theme
          // attributes. An anonymous subclass is needed because RecyclerView.ViewHolder is
          // abstract.
          AppCompatTextView likes = new AppCompatTextView(parent.getContext(), null, R.attr.likesStyle);
          likes.setGravity(Gravity.START | Gravity.TOP);
          int likesPadding = parent.getContext().getResources().getDimensionPixelSize(R.dimen.padding_medium);
          likes.setTypeface(TimehopTypefaceManager.obtainTypeface(parent.getContext(), Typeface.BOLD));
          likes.setPadding(likesPadding, 0, likesPadding, likesPadding);
          likes.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT));
          likes.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_likes, 0, 0, 0);
          likes.setSingleLine(false);
          return new RecyclerView.ViewHolder(likes) {};
        case 8:
          AppCompatTextView comment = new AppCompatTextView(parent.getContext(), null, R.attr.commentStyle);
          comment.setGravity(Gravity.START);
          int padding = parent.getContext().getResources().getDimensionPixelSize(R.dimen.padding_medium);
          comment.setPadding(padding, 0, padding, padding);
          comment.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT));
          comment.setSingleLine(false);
          return new RecyclerView.ViewHolder(comment) {};
        case 9:
          Space space = new Space(parent.getContext());
          // A spacer is an empty view whose height is the padding_medium dimension.
          int size = parent.getResources().getDimensionPixelSize(R.dimen.padding_medium);
          space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
          return new RecyclerView.ViewHolder(space) {};
        default:
          return delegates.get(viewType).createViewHolder(parent, viewType);
      }
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The type comes from the same list getItemViewType reads, so each holder is bound as the
      // kind of row it was created for.
      int type = itemTypes.get(position);
      switch (type) {
        case 1:
        case 6:
        case 4:
          // Sets variable id 10 to the content. executePendingBindings applies it immediately
          // instead of on the next frame, so the row has its values when it is measured.
          DataBindingUtil.getBinding(holder.itemView).setVariable(10, content);
          DataBindingUtil.getBinding(holder.itemView).executePendingBindings();
          break;
        case 5:
          // Event rows also get a new EventViewModel under variable id 31 on every bind.
          DataBindingUtil.getBinding(holder.itemView).setVariable(31, new EventViewModel(holder.itemView.getContext(), content));
          DataBindingUtil.getBinding(holder.itemView).setVariable(10, content);
          DataBindingUtil.getBinding(holder.itemView).executePendingBindings();
          break;
        case 7:
          // Every name is followed by ", ", and the last two characters are then removed, so names
          // A and B give "A, B, " and then "A, B".
          StringBuilder likesText = new StringBuilder();
          for (InteractionItem like : content.interactions().likes().items()) {
            likesText.append(like.displayName()).append(", ");
          }
          likesText.delete(likesText.length() - 2, likesText.length());
          ((TextView) holder.itemView).setText(likesText.toString());
          break;
        case 8:
          // With interactionsStart 7, position 8 gives index 1, the second comment.
          InteractionItem comment = content.interactions().comments().items().get(position - interactionsStart);
          SpannableString commentText = new SpannableString(comment.displayName() + " " + comment.text());
          // The bold span covers only the display name, from 0 to its length. The space and the
          // comment text after it stay regular.
          commentText.setSpan(new StyleSpan(Typeface.BOLD), 0, comment.displayName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
          ((TextView) holder.itemView).setText(commentText);
          break;
        case 0:
          DataBindingUtil.getBinding(holder.itemView).setVariable(10, content);
          // The brief row binds the content under id 10 and a BriefViewModel built with the span
          // factory under id 31.
          DataBindingUtil.getBinding(holder.itemView).setVariable(31, new BriefViewModel(content, textFormatter));
          DataBindingUtil.getBinding(holder.itemView).executePendingBindings();
          break;
        case 9:
          // Spacers have no data to bind.
          break;
        default:
          // The delegate receives the row's binding, the content and the adapter position.
          delegates.get(type).bind(DataBindingUtil.getBinding(holder.itemView), content, position);
          break;
      }
    }

    @Override public int getItemCount() {
      return itemTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
      return itemTypes.get(position);
    }
  }
}
