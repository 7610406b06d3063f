/*
 * Shows the about page by putting an AboutFragment in the content view; getLaunchIntent builds the
 * intent that opens it.
 */
package com.timehop.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.timehop.ui.activity.base.TimehopActivity;
import com.timehop.ui.fragment.AboutFragment;

/** The about page of the 3.x settings: version, team, licences, terms and privacy. */
public class AboutActivity extends TimehopActivity {

  public static Intent getLaunchIntent(Context context) {
    return new Intent(context, AboutActivity.class);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Injection comes before super.onCreate, so injected members are set before the base's
    // creation steps run.
    getActivityComponent().inject(this);
    super.onCreate(savedInstanceState);
    // After recreation the fragment is restored by its manager, so it is added only on first
    // creation.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .replace(android.R.id.content, new AboutFragment())
          .commit();
    }
  }
}
