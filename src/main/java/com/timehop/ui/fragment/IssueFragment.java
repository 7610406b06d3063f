/*
 * Shows one Issue in a RecyclerView through DayRecyclerAdapter, with sticky album headers. mIssue
 * is kept across state saves, the adapter is built in onCreate and given any issue already
 * present, and the view is wired to that adapter in onViewCreated. setIssue needs onCreate to have
 * run first, since mAdapter is null before it.
 */
package com.timehop.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.timehop.R;
import com.timehop.data.model.v2.Issue;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.ui.adapters.DayRecyclerAdapter;
import com.timehop.utilities.DayScrollHelper;

import icepick.Icicle;

public class IssueFragment extends TimehopFragment {

  @Icicle
  Issue mIssue;

  @InjectView(R.id.day_recyclerview)
  RecyclerView mRecyclerView;

  private DayRecyclerAdapter mAdapter;
  private LinearLayoutManager mLayoutManager;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Built here rather than in onCreateView, so setIssue can run before the view exists. The
    // adapter outlives view recreation; the layout manager is rebuilt for each new view.
    mAdapter = new DayRecyclerAdapter(getActivity());
    mLayoutManager = new LinearLayoutManager(getActivity());

    if (mIssue != null) {
      setIssue(mIssue);
    }
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_issue, container, false);

    ButterKnife.inject(this, view);

    return view;
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstance) {
    super.onViewCreated(view, savedInstance);

    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.setOnScrollListener(new DayScrollHelper(mRecyclerView));

    mLayoutManager = new LinearLayoutManager(getActivity());
    mRecyclerView.setLayoutManager(mLayoutManager);

    // The decoration reads header ids and header views from the same adapter, so the album headers
    // follow its rows.
    mRecyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(mAdapter));
  }

  public void setIssue(final Issue issue) {
    mIssue = issue;
    mAdapter.setIssue(mIssue);
    mAdapter.notifyDataSetChanged();
  }

  public boolean isQuipVisible() {
    // True when the last visible row is the footer. With 3 content rows the count is 5, so
    // position 4 must be visible.
    return (mLayoutManager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1);
  }
}
