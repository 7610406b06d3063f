/*
 * Wraps the about screen as a plain ViewBinding. inflate creates the tree and optionally adds it
 * to the parent, and the constructor finds the version text and the four rows by id once. getRoot
 * returns the inflated view.
 */
package com.timehop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.timehop.R;

/** View binding of fragment_about: the version line and the team, licences, terms and privacy rows. */
public final class FragmentAboutBinding implements ViewBinding {
    private final View rootView;
    public final TextView aboutVersion;
    public final View aboutTeam;
    public final View aboutLicenses;
    public final View aboutTerms;
    public final View aboutPrivacy;

    private FragmentAboutBinding(View rootView) {
        this.rootView = rootView;
        // aboutVersion is typed TextView; any other kind of view under that id makes this
        // assignment throw.
        this.aboutVersion = rootView.findViewById(R.id.about_version);
        this.aboutTeam = rootView.findViewById(R.id.about_team);
        this.aboutLicenses = rootView.findViewById(R.id.about_licenses);
        this.aboutTerms = rootView.findViewById(R.id.about_terms);
        this.aboutPrivacy = rootView.findViewById(R.id.about_privacy);
    }

    @Override public View getRoot() {
        return rootView;
    }

    public static FragmentAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params here; with attachToParent true it must be non-null,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_about, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentAboutBinding(root);
    }
}
