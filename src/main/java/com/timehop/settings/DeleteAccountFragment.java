/*
 * Account-deletion screen that stays open only for an authenticated user. Any authentication state
 * other than AUTHENTICATED sends the user to account confirmation. The action text opens the
 * confirmation dialog, whose confirm button starts the deletion. The view model's delete results
 * then drive the progress step, the return to this screen and the final outcome.
 */
package com.timehop.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.timehop.analytics.Analytics;
import com.timehop.auth.AuthViewModel;
import com.timehop.data.Resource;
import com.timehop.onboarding.OnboardingIntents;

public class DeleteAccountFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_protected_action, container, false);
        TextView description = view.findViewById(R.id.txt_description);
        TextView actionText = view.findViewById(R.id.txt_action);

        description.setText(R.string.delete_account_description);
        actionText.setText(R.string.delete_account);
        actionText.setTextColor(0xFFFF0000);
        // The listener is built from an action id, so the dialog is reached through the navigation
        // graph.
        actionText.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.delete_account_fragment_to_confirm_deletion_dialog));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // ViewModelProvider keeps one instance per owner and class, so the dialog's deleteAccount
        // result reaches this observer when both use the same owner.
        AuthViewModel authViewModel = new ViewModelProvider(s1()).get(AuthViewModel.class);
        final NavController navController = Navigation.findNavController(view);

        // null also differs from AUTHENTICATED, so a missing state redirects to confirmation as
        // well.
        authViewModel.getAuthenticationState().observe(getViewLifecycleOwner(), authenticationState -> {
            if (authenticationState != AuthViewModel.State.AUTHENTICATED) {
                // Not signed in: confirm the account first
                navController.n(R.id.delete_account_fragment_to_confirm_account_fragment);
            } else {
                Analytics.logCount("android.settings.control_my_data.delete.shown", 1);
            }
        });

        authViewModel.getDeleteLiveData()
                .observe(getViewLifecycleOwner(), resource -> handleDeleteResult(navController, view, resource));
    }

    /**
     * A null resource and every non-LOADING status pop back to this screen, not inclusively, which
     * removes the progress screen above it; LOADING instead passes the progress action id.
     */
    private void handleDeleteResult(NavController navController, View view, Resource resource) {
        if (resource == null) {
            navController.popBackStack(R.id.delete_account_fragment, false);
        } else if (resource.status == Resource.Status.LOADING) {
            navController.n(R.id.show_progress_fragment);
        } else {
            navController.popBackStack(R.id.delete_account_fragment, false);
            if (resource.status == Resource.Status.SUCCESS) {
                Analytics.logCount("android.settings.control_my_data.delete.deleted", 1);
                // On success the intent from OnboardingIntents is started; on failure
                // resource.code is passed to Snackbar.make as the message.
                s1().startActivity(OnboardingIntents.createIntent(s1()));
            } else {
                Snackbar.make(view, resource.code, BaseTransientBottomBar.LENGTH_SHORT).P();
            }
        }
    }
}
