package com.timehop

import com.google.firebase.messaging.FirebaseMessagingService
import com.timehop.workers.PushTokenWorker
import dagger.android.AndroidInjection

/**
 * Receives the app's push messages, which the messaging service shows itself, and each new token,
 * which goes to the backend; the application's injector knows it.
 */
class FirebaseMessagingReceiver : FirebaseMessagingService() {

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onNewToken(token: String) {
        PushTokenWorker.enqueue(this, token)
    }
}
