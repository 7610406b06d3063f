/*
 * Screen that, after injection, inflates the team layout into the base activity's content view. It
 * slides in from the right and slides back out to the right on finish.
 */
package com.timehop.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.timehop.R;
import com.timehop.ui.activity.base.TimehopActivity;

public class TeamActivity extends TimehopActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, TeamActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActivityComponent().inject(this);

        getLayoutInflater().inflate(R.layout.activity_team, getContentView());

        // Skipped on recreation, such as after rotation, so the entry slide is not replayed.
        if (savedInstanceState == null) {
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.nudge_out_to_left);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so it replaces the default exit transition.
        overridePendingTransition(R.anim.nudge_in_from_left, R.anim.slide_out_to_right);
    }
}
