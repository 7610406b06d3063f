/*
 * Shows the About screen: onCreateView inflates the binding, sets a fixed version text and wires
 * four rows to handlers that open the team screen, a licenses page or the terms and privacy pages.
 * urlHelper is filled by injection in onActivityCreated, which runs after onCreateView, so only
 * the terms and privacy handlers depend on it. onResume resets the title each time the fragment
 * returns.
 */
package com.timehop.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.R;
import com.timehop.WebViewActivity;
import com.timehop.databinding.FragmentAboutBinding;
import com.timehop.network.UrlHelper;
import com.timehop.ui.activity.TeamActivity;
import com.timehop.ui.fragment.base.BaseFragment;

@Deprecated
public class AboutFragment extends BaseFragment {

  FragmentAboutBinding binding;
  UrlHelper urlHelper;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
    binding = FragmentAboutBinding.inflate(inflater, container, false);

    // Fixed text, not read from the installed package.
    binding.aboutVersion.setText("3.6.4");
    binding.aboutTeam.setOnClickListener(this::onTeamClick);
    binding.aboutLicenses.setOnClickListener(this::onLicensesClick);
    binding.aboutTerms.setOnClickListener(this::onTermsClick);
    binding.aboutPrivacy.setOnClickListener(this::onPrivacyClick);

    return binding.getRoot();
  }

  void onPrivacyClick(View v) {
    // urlHelper is set by the inject call in onActivityCreated, which runs before any click.
    startActivity(WebViewActivity.createIntent(getActivity(), urlHelper.getPrivacyPolicyUrl(), false));
  }

  void onTermsClick(View v) {
    startActivity(WebViewActivity.createIntent(getActivity(), urlHelper.getTOSUrl(), false));
  }

  void onLicensesClick(View v) {
    // A page bundled in the app's assets, so it needs neither the network nor urlHelper.
    startActivity(WebViewActivity.createIntent(getActivity(), "file:///android_asset/html/licenses.html", false));
  }

  void onTeamClick(View v) {
    startActivity(TeamActivity.createIntent(getActivity()));
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Fills urlHelper, which the terms and privacy handlers read.
    getInjector().inject(this);
  }

  @Override public void onResume() {
    super.onResume();
    // Set on every resume so the title comes back after another screen has changed it.
    setTitle(getString(R.string.about));
  }
}
