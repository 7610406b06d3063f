package com.timehop

import com.google.firebase.messaging.FirebaseMessagingService
import dagger.android.AndroidInjection

/** Receives the app's push messages; the application's injector knows it. */
class FirebaseMessagingReceiver : FirebaseMessagingService() {

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }
}
