/*
 * Shows a header string and, below it, one TextView per team member name from a string-array
 * resource, each added to the layout's GridLayout.
 */
package com.timehop.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.timehop.R;
import com.timehop.ui.fragment.base.BaseFragment;

/**
 * Simple fragment that displays the team members.
 */
@Deprecated public class TeamFragment extends BaseFragment {

  /**
   * The title is set in onResume each time it runs, not only when the view is created.
   */
  @Override public void onResume() {
    super.onResume();

    setTitle(getString(R.string.title_team_timehop));
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework attaches the returned view to the
    // container itself.
    return inflater.inflate(R.layout.fragment_teamhop, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    int padding = getResources().getDimensionPixelSize(R.dimen.padding_small);
    String s = getResources().getString(R.string.team_header);
    String[] allMembers = getResources().getStringArray(R.array.team_members);

    TextView tv = (TextView) view.findViewById(R.id.team_timehop_text);
    tv.setText(s);

    // An empty member array leaves only the header.
    for (int i = 0; i < allMembers.length; i++) {
      TextView teamMember = new TextView(view.getContext());
      teamMember.setText(allMembers[i]);
      // Even-indexed names get a right gap of twice the small padding, and odd-indexed names get
      // none. All of them get the small padding below. For example, with 8px padding, names 0 and
      // 2 get 16px on the right.
      teamMember.setPadding(0, 0, (i % 2 == 0) ? padding * 2 : 0, padding);
      GridLayout teamTimehop = (GridLayout) view.findViewById(R.id.team_timehop_grid);
      teamTimehop.addView(teamMember);
    }
  }
}
