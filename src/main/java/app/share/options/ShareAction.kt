/*
 * Two kinds of tap result: saving the card, or sharing it to an id.
 */
package app.share.options

sealed interface ShareAction {
  data object SaveAction : ShareAction {
    override fun toString(): String = "Save"
  }

  data class ShareTo(val shareId: Int) : ShareAction {
    override fun toString(): String = "Share(shareId=$shareId)"
  }
}
