package app.features

import android.os.Bundle
import com.facebook.appevents.cloudbridge.AppEventsCAPIManager
import com.facebook.internal.FeatureManager
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Tracks
import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

/**
 * One stateless instance can serve any of these callbacks, so a new one per registration is fine.
 * Besides the install failure listener it carries callbacks of the Facebook and ExoPlayer
 * libraries, each handed on to the library's own code.
 */
class FeatureCallbacks : OnFailureListener, FeatureManager.Callback, Bundleable.Creator<Tracks.Group> {

    /**
     * Nothing is requested when disabled. When enabled, the Conversions API settings are fetched
     * right away.
     */
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            AppEventsCAPIManager.enable()
        }
    }

    /** The group bundle is required; a missing key throws. */
    override fun fromBundle(bundle: Bundle): Tracks.Group = Tracks.Group.CREATOR.fromBundle(bundle)

    override fun onFailure(exception: Exception) {
        // Failure is only logged. InstallCompleteListener still clears the pending entry.
        Timber.w(exception, "Dynamic feature installation failed")
    }
}
