/*
 * A vertical header with a title and a subtitle, each hidden when its text is empty. Construction
 * requests member injection, inflates the layout, applies medium padding and binds the two text
 * views; setHeader then fills them from a Header.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.timehop.R;
import com.timehop.TimehopBaseApplication;
import com.timehop.data.model.v2.Header;

public class IssueHeaderView extends LinearLayout {
  @InjectView(R.id.header_title) TextView mTitleTextView;
  @InjectView(R.id.header_subtitle) TextView mSubtitleTextView;

  public IssueHeaderView(Context context) {
    this(context, null);
  }

  public IssueHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    // Injection here runs before inflation and without an edit-mode check.
    TimehopBaseApplication.get(context).inject(this);
    LayoutInflater.from(context).inflate(R.layout.view_issue_header, this, true);

    int padding = getResources().getDimensionPixelSize(R.dimen.padding_medium);
    // Top, start and end get padding_medium; bottom padding is zero.
    setPadding(padding, padding, padding, 0);

    ButterKnife.inject(this);
  }

  public void setHeader(Header header) {
    mTitleTextView.setText(header.getTitle());
    // TextUtils.isEmpty treats null and "" alike, so a missing title becomes GONE and takes no
    // space.
    mTitleTextView.setVisibility(TextUtils.isEmpty(header.getTitle()) ? GONE : VISIBLE);

    mSubtitleTextView.setText(header.getSubtitle());
    mSubtitleTextView.setVisibility(!TextUtils.isEmpty(header.getSubtitle()) ? VISIBLE : GONE);
  }
}
