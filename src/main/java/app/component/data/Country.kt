package app.component.data

import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/** A country a phone number is entered for: its region (ISO 3166 code) and its calling code. */
data class Country(val region: String, val callingCode: Int) {
    /** The country's name in the device's language. */
    val displayName: String get() = Locale("", region).displayCountry

    /** The calling code as it is dialled, such as "+44". */
    val dialCode: String get() = "+$callingCode"

    companion object {
        /** Every country that phone numbers are known for, by name. */
        fun all(): List<Country> {
            val phoneNumbers = PhoneNumberUtil.getInstance()
            return phoneNumbers.supportedRegions
                .map { Country(it, phoneNumbers.getCountryCodeForRegion(it)) }
                .sortedBy { it.displayName }
        }
    }
}
