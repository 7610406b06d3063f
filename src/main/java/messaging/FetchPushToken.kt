package messaging

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

/** The app's current messaging token, as Firebase hands it out; a failure throws. */
suspend fun fetchPushToken(): String? = FirebaseMessaging.getInstance().token.await()
