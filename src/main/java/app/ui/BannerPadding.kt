package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import com.timehop.R

/** The space above the banner's pills, under the card's progress bar. */
@Composable
fun bannerTopPadding(): Dp = dimensionResource(R.dimen.padding_12)
