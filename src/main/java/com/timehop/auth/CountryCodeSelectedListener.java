/*
 * Keeps the shared PhoneNumber's country code in step with the region spinner, and swaps the
 * input's formatter for one tied to that region.
 */
package com.timehop.auth;

import android.view.View;
import android.widget.AdapterView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.timehop.databinding.FragmentEnterPhoneBinding;

class CountryCodeSelectedListener implements AdapterView.OnItemSelectedListener {
	final EnterPhoneFragment fragment;
	final PhoneNumber number;
	final AuthViewModel model;
	final FragmentEnterPhoneBinding binding;

	CountryCodeSelectedListener(EnterPhoneFragment fragment, PhoneNumber number,
										 AuthViewModel model, FragmentEnterPhoneBinding binding) {
		this.fragment = fragment;
		this.number = number;
		this.model = model;
		this.binding = binding;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
	                           int position, long id) {
		// Selection and no-selection run the same update, read from the spinner's current item.
		onNothingSelected(parent);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Spinner items are region codes, e.g. "GB" gives country code 44.
		number.setCountryCode(PhoneNumberUtil.getInstance().getCountryCodeForRegion(
			parent.getSelectedItem().toString()));

		model.setPhoneNumber(number);

		// The old watcher is removed first so only the current region's formatter edits the input.
		if (fragment.phoneNumberWatcher != null) {
			binding.phoneNumberInput.removeTextChangedListener(fragment.phoneNumberWatcher);
		}

		fragment.phoneNumberWatcher = new
			PhoneNumberTextWatcher(this, parent.getSelectedItem().toString());
		binding.phoneNumberInput.addTextChangedListener(fragment.phoneNumberWatcher);
	}
}
