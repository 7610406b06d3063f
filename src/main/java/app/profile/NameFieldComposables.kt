/*
 * Holds label slots that draw the localized first-name and last-name strings, for use wherever a
 * composable label lambda is expected.
 */
package app.profile

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.timehop.settings.R

object NameFieldComposables {
    val firstNameLabelContent: @Composable () -> Unit = { Text(stringResource(R.string.first_name)) }
    val lastNameLabelContent: @Composable () -> Unit = { Text(stringResource(R.string.last_name)) }
}
