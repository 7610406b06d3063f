package app.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.timehop.core.ui.R

/** The premium stars drawn behind a screen's content. */
@Composable
fun PremiumStarsIcon() {
    Image(painterResource(R.drawable.premium_profile_stars_big), contentDescription = null)
}
