/*
 * Builds a view intent that opens a Facebook post, event, video or photo in the Facebook app, or
 * returns null.
 */
package app.component.data

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

object FacebookIntents {
  fun createFacebookIntent(context: Context, type: String?, id: String?): Intent? {
    try {
      // This throws when the package is not installed, and the catch below turns that into a null
      // result.
      context.packageManager.getPackageInfo("com.facebook.katana", PackageManager.GET_ACTIVITIES)
      val uri =
        when (type) {
          "text_post" -> Uri.parse("fb://posts/$id")
          "event" -> Uri.parse("fb://event/$id")
          "video" -> Uri.parse("fb://video/?id={$id}")
          "photo" -> Uri.parse("fb://photo/$id")
          else -> return null
        }
      return Intent(Intent.ACTION_VIEW, uri)
    } catch (e: Exception) {
      // Facebook app isn't installed, do nothing
    }
    return null
  }
}
