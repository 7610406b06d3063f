/*
 * Screen where the user enters the SMS code. It follows the activity-scoped AuthViewModel's state
 * and verification result, moving between the progress screen, the entry screen and the flow's
 * exit. Its buttons call loginWithPhone, verifyPhoneNumber and wrongPhoneNumber.
 */
package com.timehop.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.snackbar.Snackbar;
import com.timehop.R;
import com.timehop.analytics.Analytics;
import com.timehop.data.Resource;
import com.timehop.util.KeyboardUtils;

public class ConfirmPhoneFragment extends Fragment {
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
		@Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_confirm_phone, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		NavController navController = Navigation.findNavController(view);
		AuthViewModel authViewModel =
			new ViewModelProvider(requireActivity()).get(AuthViewModel.class);

		authViewModel.authenticationState.observe(getViewLifecycleOwner(), state -> {
			// This screen should be popped under most circumstances, clear the progress dialog if
			// we have touched it at all
			if (state != AuthViewModel.State.AUTHENTICATING) {
				navController.popBackStack(R.id.progress_fragment, true);
			}

			// UNAUTHENTICATED, the NEEDS_ states and CANCELED only get the pop above.
			switch (state) {
				case AUTHENTICATING:
					navController.navigate(R.id.show_progress_fragment);
					break;
				case AUTHENTICATED:
					navController.navigate(R.id.exit_phone_auth_flow);
					break;
				case INVALID_AUTHENTICATION:
					Analytics.logCount(authViewModel.getStatsBase() + AuthViewModel.LOGIN_FAILED, 1);
					Snackbar.make(view, R.string.error_wrong_account, Snackbar.LENGTH_SHORT).show();
					break;
				case NETWORK_ERROR:
					// Prefers the message stored by a failed sign-in; a failed link or validate
					// call leaves none, so the generic network text shows.
					String error = authViewModel.getAndClearError();

					if (error != null) {
						Snackbar.make(view, error, Snackbar.LENGTH_SHORT).show();
					} else {
						Snackbar.make(view, R.string.error_network, Snackbar.LENGTH_SHORT).show();
					}
					break;
			}
		});

		TextView sms = view.findViewById(R.id.phone_number);

		authViewModel
			.getVerifiedPhoneNumber().observe(getViewLifecycleOwner(), verification -> {
				// Null means wrongPhoneNumber was called; pops to the entry screen but keeps it on
				// the stack.
				if (verification == null) {
					navController.popBackStack(R.id.enter_phone_fragment, false);
					return;
				}

				// A resend runs verifyPhoneNumber again, so LOADING shows progress and any later
				// status removes it.
				if (verification.status == Resource.Status.LOADING) {
					navController.navigate(R.id.show_progress_fragment);
				} else {
					navController.popBackStack(R.id.progress_fragment, true);
				}

				sms.setText(verification.data);
			});

		final EditText confirmCode = view.findViewById(R.id.confirm_code);

		view.findViewById(R.id.confirm_phone_button).setOnClickListener(v -> {
			// The typed code is sent as is; with no verified number, loginWithPhone just sets
			// UNAUTHENTICATED.
			authViewModel.loginWithPhone(confirmCode.getText().toString());
		});

		view
			.findViewById(R.id.confirm_phone_resend_sms_button).setOnClickListener(v ->
			authViewModel.verifyPhoneNumber());

		view
			.findViewById(R.id.confirm_phone_wrong_number_button).setOnClickListener(v ->
			authViewModel.wrongPhoneNumber());

		KeyboardUtils.showKeyboard(this, confirmCode);
	}
}
