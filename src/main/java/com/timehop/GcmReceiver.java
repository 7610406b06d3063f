package com.timehop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.timehop.data.model.push.PushAction;
import com.timehop.data.model.push.PushActionDeserializer;

import timber.log.Timber;

public class GcmReceiver extends BroadcastReceiver {
  @Override public void onReceive(Context context, Intent intent) {
    // The custom deserializer chooses the concrete PushAction type; the logged class name shows
    // which one was built.
    Gson gson = new GsonBuilder()
        .registerTypeAdapter(PushAction.class, new PushActionDeserializer())
        .create();

    // The "action" extra holds the JSON payload for the push.
    PushAction action = gson.fromJson(intent.getStringExtra("action"), PushAction.class);
    // The main version's pushes (FirebaseMessagingReceiver's) come on the same broadcast with no
    // action: they are not this receiver's.
    if (action == null) return;
    Timber.i("GCM Push Received: " + action.getClass().getSimpleName());
    action.execute(context);
  }
}
