/*
 * Shows one line of text in bodyLarge style, padded 24dp at the start and 8dp on the other sides,
 * sized to its own width and tagged so UI tests can find it.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

@Composable
fun PhoneCodeText(text: String) {

        Text(
            text = text,
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier
                .padding(start = 24.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
                .wrapContentWidth()
                .testTag("phoneconCodeText")
        )
}
