/*
 * Lays out one issue as a vertical list: an issue header row, one row per user content across all
 * albums in album order, then a quip footer row. setIssue flattens the albums into view models and
 * must run before rows are bound, since the binders read mIssue; until then getItemCount reports
 * no rows. A content row at position p shows view model p - 1, and sticky album headers are keyed
 * by the index of the album that holds a row's content.
 */
package com.timehop.ui.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.data.model.v2.Album;
import com.timehop.data.model.v2.Header;
import com.timehop.data.model.v2.Issue;
import com.timehop.data.model.v2.IssueHeader;
import com.timehop.data.model.v2.IssueQuip;
import com.timehop.data.model.v2.Quip;
import com.timehop.data.model.v2.UserContent;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.ui.viewmodel.AlbumHeaderViewModel;
import com.timehop.ui.viewmodel.UserContentViewModel;
import com.timehop.ui.views.AlbumHeaderView;
import com.timehop.ui.views.ContentView;
import com.timehop.ui.views.IssueHeaderView;
import com.timehop.ui.views.QuipView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DayRecyclerAdapter extends RecyclerView.Adapter
    implements StickyRecyclerHeadersAdapter {
  public static final int HEADER = 0;
  public static final int CONTENT = 1;
  public static final int FOOTER = 2;

  /**
   * One header row plus one footer row around the content rows.
   */
  public static final int HEADER_FOOTER_COUNT = 2;

  private final Activity mActivity;
  private Issue mIssue;
  /**
   * Null until setIssue. For albums of 2 and 1 items, positions 1 and 2 are the first album and
   * position 3 is the second.
   */
  private List<UserContentViewModel> mViewModels;

  public DayRecyclerAdapter(final Activity activity) {
    mActivity = activity;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
    RecyclerView.ViewHolder viewHolder = null;
    if (viewType == HEADER) {
      IssueHeaderView header = new IssueHeaderView(viewGroup.getContext());
      header.setLayoutParams(
          new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT));
      viewHolder = new RecyclerView.ViewHolder(header) {};
    } else if (viewType == CONTENT) {
      final ContentView contentView = new ContentView(viewGroup.getContext());
      // The content row supplies its own holder type, which onBindViewHolder later casts to
      // ContentViewHolder.
      viewHolder = contentView.getViewHolder();
    } else if (viewType == FOOTER) {
      QuipView footer = new QuipView(viewGroup.getContext());
      footer.setLayoutParams(
          new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT));

      viewHolder = new RecyclerView.ViewHolder(footer) {};
    }

    // Any view type other than the three constants leaves the holder null and ends here.
    if (viewHolder == null) {
      throw new IllegalStateException("Invalid view type");
    }

    return viewHolder;
  }

  public void setIssue(final Issue issue) {
    mIssue = issue;
    // A fresh list replaces any earlier one, so rows from a previous issue are never kept.
    mViewModels = new ArrayList<>();

    for (final Album album : issue.albums()) {
      for (final UserContent userContent : album.userContents()) {
        mViewModels.add(new UserContentViewModel(mActivity, album, userContent));
      }
    }
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
    switch (getItemViewType(position)) {
      case HEADER:
        IssueHeaderView view = (IssueHeaderView) viewHolder.itemView;
        IssueHeader header = mIssue.header();
        view.setHeader(new Header(header.yearMonthDayKey(), header.title(), header.subtitle(), header.url()));
        break;
      case CONTENT:
        // Offset by one for the header row at position 0.
        UserContentViewModel vm = mViewModels.get(position - 1);
        ContentView.ContentViewHolder vh = (ContentView.ContentViewHolder) viewHolder;
        vh.getView().bindViewModel(vm);

        // Both are reset to visible first because a recycled holder may still carry GONE from an
        // earlier row.
        vh.timelineBar.setVisibility(View.VISIBLE);
        vh.divider.setVisibility(View.VISIBLE);
        // Bar and divider are hidden only for an album's last item when it is not the last content
        // row. With 3 rows, position 3 gives 3 < 3, which is false, so they stay visible.
        if (position < mViewModels.size() && isLastInAlbum(vm.getUserContent())) {
          vh.timelineBar.setVisibility(View.GONE);
          vh.divider.setVisibility(View.GONE);
        }
        break;
      case FOOTER:
        final QuipView quipView = (QuipView) viewHolder.itemView;
        IssueQuip quip = mIssue.quip();
        quipView.setQuip(new Quip(quip.yearMonthDayKey(), quip.text(), quip.image()));
      default:
        break;
    }
  }

  private boolean isLastInAlbum(final UserContent userContent) {
    final Album album = mIssue.albums().get(getAlbumIndex(userContent));

    int positionInAlbum = album.userContents().indexOf(userContent);
    // CONTENT equals 1 here, so index 1 in a two-item album gives 1 + 1 == 2 and counts as last.
    return positionInAlbum + CONTENT == album.userContents().size();
  }

  private int getAlbumIndex(final UserContent userContent) {
    // Stays -1 when no album holds the content. Because contains uses equals, equal contents in
    // two albums resolve to the first album.
    int index = -1;

    for (int i = 0; i < mIssue.albums().size(); i++) {
      if (mIssue.albums().get(i).userContents().contains(userContent)) {
        index = i;
        break;
      }
    }
    return index;
  }

  @Override
  public long getHeaderId(final int position) {
    // Header and footer rows report -1, and content rows report their album index, so adjacent
    // rows of one album share an id.
    long albumIndex = -1L;
    if (getItemViewType(position) == CONTENT) {
      albumIndex = getAlbumIndex(mViewModels.get(position - 1).getUserContent());
    }
    return albumIndex;
  }

  /**
   * {@inheritDoc}
   * @param viewGroup ViewGroup
   * @return RecyclerView.ViewHolder
   */
  @Override
  public RecyclerView.ViewHolder onCreateHeaderViewHolder(final ViewGroup viewGroup) {
    final AlbumHeaderView headerView = new AlbumHeaderView(viewGroup.getContext(), null);
    return new RecyclerView.ViewHolder(headerView) {};
  }

  /**
   * {@inheritDoc}
   * @param viewHolder RecyclerView.ViewHolder
   * @param position Position of the {@link android.view.View} in the adapter
   */
  @Override
  public void
  onBindHeaderViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
    final AlbumHeaderView headerView = (AlbumHeaderView) viewHolder.itemView;
    // Uses the same position - 1 mapping as content rows. The header shows the album title and the
    // year of its start date.
    final UserContent userContent = mViewModels.get(position - CONTENT).getUserContent();
    final Album album = mIssue.albums().get(getAlbumIndex(userContent));
    final AlbumHeaderViewModel viewModel = AlbumHeaderViewModel.createForYear(album.title(), album.startAt().get(Calendar.YEAR));

    headerView.setAlbumHeaderViewModel(viewModel);
  }

  @Override
  public int getItemCount() {
    return mViewModels == null ? 0 : mViewModels.size() + HEADER_FOOTER_COUNT;
  }

  @Override
  public int getItemViewType(final int position) {
    // With no content rows the count is 2, so position 0 is the header and position 1 is the
    // footer.
    return position == 0 ? HEADER : position == getItemCount() - 1 ? FOOTER : CONTENT;
  }
}
