/*
 * Writes each reported value into the shared country state, casting it to Country.
 */
package app.phone

import app.component.data.Country
import androidx.compose.runtime.MutableState

class CountryChangeListener(
    private val countryState: MutableState<Country>
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        countryState.value = value as Country
    }
}
