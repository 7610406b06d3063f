/*
 * After each edit, parses the typed digits into the shared PhoneNumber and pushes it to the
 * ViewModel, on top of region formatting.
 */
package com.timehop.auth;

import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;

import k.a.a;

class PhoneNumberTextWatcher extends PhoneNumberFormattingTextWatcher {
	final CountryCodeSelectedListener listener;

	PhoneNumberTextWatcher(CountryCodeSelectedListener listener, String countryCodeSelected) {
		super(countryCodeSelected);
		this.listener = listener;
	}

	@Override
	public synchronized void afterTextChanged(Editable s) {
		super.afterTextChanged(s);

		try {
			// Non-digits are dropped, e.g. "(212) 555-0123" gives 2125550123; empty text fails to
			// parse and is caught, keeping the old number.
			listener.number.setNationalNumber(
				Long.parseLong(s.toString().replaceAll("[^\\d]", "")));

			listener.model.setPhoneNumber(listener.number);
		} catch (Exception e) {
			a.n(e, "Error setting phone number");
		}
	}
}
