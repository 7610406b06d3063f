/*
 * Asks the user to sign in again before a protected settings action, then routes on according to
 * the navigation destination this screen was opened as. onViewCreated reads the current
 * destination id and picks the description text and analytics prefix from it. It then subscribes
 * handleAuthState to the AuthViewModel's authentication state. The login button only calls
 * authenticate, and every later step is driven by the state changes that call produces.
 */
package com.timehop.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.timehop.analytics.Analytics;
import com.timehop.auth.AuthFragment;
import com.timehop.auth.AuthViewModel;

public class ConfirmAccountFragment extends AuthFragment {

    /**
     * Starts authentication; the outcome comes back only through the observed state, never as a
     * return value.
     */
    private void onLoginClick(View view) {
        authViewModel.authenticate();
    }

    /**
     * originDestinationId is captured once in onViewCreated and decides where a successful sign-in
     * leads.
     */
    private void handleAuthState(NavController navController, View view, int originDestinationId,
            AuthViewModel.State authenticationState) {

        // Every state except AUTHENTICATING pops the progress screen inclusively before the next
        // route is taken, so the progress step pushed during AUTHENTICATING does not stay on the
        // stack.
        if (authenticationState != AuthViewModel.State.AUTHENTICATING) {
            navController.popBackStack(R.id.progress_fragment, true);
        }
        switch (authenticationState) {
            case NEEDS_AUTHENTICATION_PHONE:
                navController.n(R.id.confirm_account_fragment_to_phone_auth);
                break;
            case NEEDS_AUTHENTICATION_FACEBOOK:
                authenticateWithFacebook();
                break;
            case AUTHENTICATING:
                navController.n(R.id.show_progress_fragment);
                break;
            case NETWORK_ERROR:
                Analytics.logCount(authViewModel.getStatsBase() + ".login_failed", 1);
                // The view model's own message is preferred; getAndClearError clears it so a later
                // state change does not repeat it, and null falls back to the generic network
                // error.
                String error = authViewModel.getAndClearError();
                if (error != null) {
                    Snackbar.make(view, error, BaseTransientBottomBar.LENGTH_SHORT).P();
                } else {
                    Snackbar.make(view, com.timehop.R.string.error_network, BaseTransientBottomBar.LENGTH_SHORT)
                            .P();
                }
                break;
            case AUTHENTICATED:
                Analytics.logCount(authViewModel.getStatsBase() + ".login_successful", 1);
                // A delete origin continues with the deletion action id and a data origin with the
                // data action id; any other id, including 0, takes the else branch.
                if (originDestinationId == R.id.confirm_account_fragment_for_delete) {
                    navController.n(R.id.account_confirmed_for_delete);
                } else if (originDestinationId == R.id.confirm_account_fragment_for_data) {
                    navController.n(R.id.account_confirmed_for_data);
                } else {
                    navController.u();
                }
                break;
            // A cancel only counts the event and leaves the user on this screen.
            case CANCELED:
                Analytics.logCount(authViewModel.getStatsBase() + ".login_canceled", 1);
                break;
            // This logs the same failed counter as NETWORK_ERROR but shows the wrong-account
            // message instead.
            case INVALID_AUTHENTICATION:
                Analytics.logCount(authViewModel.getStatsBase() + ".login_failed", 1);
                Snackbar.make(view, com.timehop.R.string.error_wrong_account, BaseTransientBottomBar.LENGTH_SHORT)
                        .P();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_confirm_account, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final NavController navController = Navigation.findNavController(view);
        // The destination id tells whether the account is confirmed for deletion or for data access
        NavDestination currentDestination = navController.getCurrentDestination();
        // 0 stands for no current destination; it matches neither specific id, so the screen is
        // set up as the data variant.
        int originDestinationId;
        if (currentDestination != null) {
            originDestinationId = currentDestination.getId();
        } else {
            originDestinationId = 0;
        }

        TextView text = view.findViewById(R.id.txt_description);

        // The stats prefix set below is read by the shown counter and by every analytics call in
        // handleAuthState, so it must be set before either runs.
        authViewModel = viewModelProvider.get(AuthViewModel.class);
        authViewModel.setIsLink(false);
        if (originDestinationId == R.id.confirm_account_fragment_for_delete) {
            text.setText(R.string.confirm_account_delete_account);
            authViewModel.setStatsBase("android.settings.control_my_data.delete");
        } else {
            text.setText(R.string.confirm_account_see_data);
            authViewModel.setStatsBase("android.settings.control_my_data.see_my_data.request");
        }

        // Observing with the view lifecycle owner ties the subscription to this view, so a
        // recreated view does not keep an old observer.
        authViewModel.getAuthenticationState().observe(getViewLifecycleOwner(),
                authState -> handleAuthState(navController, view, originDestinationId, authState));

        view.findViewById(R.id.btn_login).setOnClickListener(this::onLoginClick);

        Analytics.logCount(authViewModel.getStatsBase() + ".login_shown", 1);
    }
}
