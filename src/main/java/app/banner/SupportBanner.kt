package app.banner

import android.content.Context
import android.content.Intent
import androidx.annotation.DrawableRes
import com.timehop.R
import com.timehop.ui.banner.ContentSourceState
import content.sourcerepo.ConnectionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The support pill of the day banner: shown as the primary banner when a content source needs the
 * user (its account's state), with that state's colour and word.
 */
data class SupportBannerData(
    @JvmField val mPrimaryIsSupport: Boolean,
    @JvmField val mContentSourceState: ContentSourceState?,
    @DrawableRes @JvmField val mIconResId: Int,
)

/** What the user did with the support pill. */
sealed class SupportBannerIntent {
    object Clicked : SupportBannerIntent()
}

/** The support pill's state from the user's content sources; a tap opens the settings. */
class SupportBannerViewModel(private val connections: ConnectionRepository) {

    /** The worst account state among the sources, or nothing when every account is fine. */
    fun supportBannerFlow(): Flow<SupportBannerData?> = connections.contentSources.map { sources ->
        val states = sources.flatMap { it.accounts }.mapNotNull { ContentSourceState.fromStatus(it.state.status) }
        states.maxOrNull()?.let { SupportBannerData(true, it, R.drawable.ic_source_error) }
    }

    fun onIntent(context: Context, intent: SupportBannerIntent) {
        if (intent == SupportBannerIntent.Clicked) onBannerClick(context)
    }

    fun onBannerClick(context: Context) {
        context.startActivity(Intent().setClassName(context, "com.timehop.SettingsActivity"))
    }
}
