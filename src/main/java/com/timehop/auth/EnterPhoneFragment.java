/*
 * Screen where the user picks a region and types a phone number, building a PhoneNumber in the
 * shared AuthViewModel and asking it to send a code. onCreateView builds and wires the view, then
 * onViewCreated hooks navigation. It follows verifiedPhoneNumber to the progress and confirm
 * screens and cancels authentication when the user leaves the phone screens unauthenticated. The
 * spinner listener and text watcher write into the same PhoneNumber instance, which the verify
 * button's enabled state follows.
 */
package com.timehop.auth;

import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import com.google.android.material.snackbar.Snackbar;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.timehop.R;
import com.timehop.data.Resource;
import com.timehop.databinding.FragmentEnterPhoneBinding;
import com.timehop.util.KeyboardUtils;

public class EnterPhoneFragment extends Fragment {
	ViewModelProvider viewModelProvider;
	/**
	 * Current formatter on the number input; CountryCodeSelectedListener replaces it on each
	 * region change.
	 */
	PhoneNumberFormattingTextWatcher phoneNumberWatcher;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		// Kept in a field so onViewCreated gets the same activity-scoped AuthViewModel.
		viewModelProvider = new ViewModelProvider(requireActivity());

		AuthViewModel authViewModel = viewModelProvider.get(AuthViewModel.class);
		FragmentEnterPhoneBinding binding = DataBindingUtil.inflate(inflater,
			R.layout.fragment_enter_phone, container, false);

		PhoneNumber phoneNumberValue;

		// Reuses the number already in the ViewModel, e.g. when coming back from the confirm
		// screen, so region and digits are restored.
		if (authViewModel.phoneNumber.getValue() != null) {
			phoneNumberValue = authViewModel.phoneNumber.getValue();
		} else {
			phoneNumberValue = new PhoneNumber();
		}

		CountryCodeAdapter spinnerAdapter = new CountryCodeAdapter();

		// Clears any earlier verification result so the observer in onViewCreated cannot jump to
		// the confirm screen on a stale SUCCESS.
		authViewModel.wrongPhoneNumber();

		if (authViewModel.isLink) {
			binding.signInOnlyView.setVisibility(View.INVISIBLE);
		}

		binding.countryCodeSpinner.setAdapter(spinnerAdapter);
		binding.countryCodeSpinner.setOnItemSelectedListener(new CountryCodeSelectedListener(
			this,
			phoneNumberValue,
			authViewModel,
			binding)
		);

		// Maps the stored country code back to a region, e.g. 44 to "GB", and selects its spinner
		// position.
		if (phoneNumberValue.hasCountryCode()) {
			binding.countryCodeSpinner.setSelection(spinnerAdapter.regionCodes.indexOf(
				PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(
					phoneNumberValue.getCountryCode())));
		}

		if (phoneNumberValue.hasNationalNumber()) {
			// The national number is a long, so its text has no formatting or leading zeros.
			binding.phoneNumberInput.setText(String.valueOf(phoneNumberValue
				.getNationalNumber()));
		}

		authViewModel.phoneNumber.observe(getViewLifecycleOwner(), phoneNumber -> {
			// Verify is enabled only while the number passes libphonenumber's isValidNumber.
			binding
				.verifyButton.setEnabled(PhoneNumberUtil.getInstance().isValidNumber(phoneNumber));
		});

		binding.setViewModel(authViewModel);

		binding.setLifecycleOwner(getViewLifecycleOwner());

		binding.verifyButton.setOnClickListener(v -> {
			authViewModel.verifyPhoneNumber();
		});

		KeyboardUtils.showKeyboard(this, binding.phoneNumberInput);

		return binding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		NavController navController = Navigation.findNavController(view);
		AuthViewModel authViewModel = viewModelProvider.get(AuthViewModel.class);

		// Runs until the first change away from the phone screens (and their progress screen),
		// then removes itself. Leaving them before authentication succeeds cancels it.
		navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
			@Override
			public void onDestinationChanged(NavController navController, NavDestination destination, Bundle arguments) {
				if (destination.getId() == R.id.enter_phone_fragment ||
					destination.getId() == R.id.confirm_code_fragment ||
					destination.getId() == R.id.progress_fragment) return;

				if (authViewModel.authenticationState.getValue() != AuthViewModel.State.AUTHENTICATED) {
					authViewModel.cancelAuthentication();
				}

				navController.removeOnDestinationChangedListener(this);
			}
		});

		authViewModel.getVerifiedPhoneNumber().observe(getViewLifecycleOwner(), verification -> {
			if (verification == null) return;

			// Any finished result removes the progress screen. ERROR shows its code as a string
			// resource, and SUCCESS moves on to code entry.
			if (verification.status != Resource.Status.LOADING) {
				navController.popBackStack(R.id.progress_fragment, true);
			}

			if (verification.status == Resource.Status.LOADING) {
				navController.navigate(R.id.show_progress_fragment);
			} else if (verification.status == Resource.Status.SUCCESS) {
				navController.navigate(R.id.enter_phone_fragment_to_confirm_code_fragment);
			} else if (verification.status == Resource.Status.ERROR) {
				Snackbar.make(view, verification.code, Snackbar.LENGTH_SHORT).show();
			}
		});
	}
}
