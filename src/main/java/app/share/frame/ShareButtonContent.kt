/*
 * Renders the share options screen as a composable lambda object. Unless Compose lets it skip, it
 * keeps a dismiss callback built from onDismiss in the composer's remembered slot and passes it,
 * with the captured fields, to SharePlusOptionsView. The callback is only rebuilt when onDismiss
 * changes.
 */
package app.share.frame

import androidx.compose.runtime.Composer
import app.features.ThemeColorProvider
import app.sharing.plus.SharePlusOptionsView
import cards.CardStyle
import com.timehop.sharing.CreditsListener
import com.timehop.sharing.ShareViewModel

internal class ShareButtonContent(
    val changed: Int,
    val sharing: ShareViewModel,
    val style: CardStyle,
    val creditsListener: CreditsListener,
    val watermarkListener: ThemeColorProvider,
    val onDismiss: Runnable,
) : (Composer, Int) -> Unit {

  override operator fun invoke(composer: Composer, value: Int) {
    // When the low two bits of the flags equal 2 and the composer allows skipping, the whole group
    // is skipped and the previous output is kept.
    if ((value and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      composer.startReplaceGroup(651777071)
      val runnable = onDismiss
      // Keeps the same dismiss action for as long as the runnable does not change.
      val invalid = composer.changed(runnable)
      // On first composition rememberedValue returns Composer.Empty, so the wrapper is created
      // then, and again whenever changed reports a different runnable.
      var remembered = composer.rememberedValue()
      if (invalid || remembered === Composer.Empty) {
        remembered = RunnableFunction(runnable)
        composer.updateRememberedValue(remembered)
      }
      @Suppress("UNCHECKED_CAST")
      val dismiss = remembered as () -> Unit
      composer.endReplaceGroup()
      // The outer changed value is passed through unchanged, and 0 is passed as the flags for this
      // call.
      SharePlusOptionsView(
        changed,
        sharing,
        style,
        creditsListener,
        watermarkListener,
        dismiss,
        composer,
        0,
      )
    }
  }
}
