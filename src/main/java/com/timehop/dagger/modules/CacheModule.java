/*
 * Builds file-backed ObjectStores from the application and Gson. store gathers the builder steps
 * shared by most stores, and each provider picks a type, a file name and a default value.
 */
package com.timehop.dagger.modules;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.timehop.TimehopBaseApplication;
import com.timehop.data.ObjectStore;
import com.timehop.data.model.v2.FeaturesResponse;
import com.timehop.data.model.v2.Issue;
import com.timehop.data.model.v2.LoginState;
import com.timehop.data.model.v2.TimehopLegacyUser;
import com.timehop.data.model.v2.TimehopSession;
import com.timehop.data.model.v2.TimehopUser;

import dagger.Module;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The 3.x graph's stores: each object is kept in its own file through Gson. The issue precache
 * lives in the cache directory, the rest under the app's files.
 */
@Module
public class CacheModule {

  /**
   * Names the file through setFilename with the application; the issue precache sets its file
   * directly instead.
   */
  private static <T> ObjectStore<T> store(TimehopBaseApplication app, Gson gson, TypeToken<T> type,
      String filename, T defaultValue) {
    return new ObjectStore.Builder<>(type).setFilename(app, filename).setGson(gson)
        .setDefaultValue(defaultValue).build();
  }

  ObjectStore<FeaturesResponse> provideFeatureCache(TimehopBaseApplication app, Gson gson) {
    // The default is a built response with empty android and tracking maps, not null.
    return store(app, gson, TypeToken.get(FeaturesResponse.class), "feature_cache",
        FeaturesResponse.builder().android(new HashMap<>()).tracking(new HashMap<>()).build());
  }

  ObjectStore<Set<Integer>> provideFiredEventsStore(TimehopBaseApplication app, Gson gson) {
    // The anonymous TypeToken subclass keeps Set<Integer> at runtime, which Gson needs to read the
    // elements back as Integer rather than Double.
    return store(app, gson, new TypeToken<Set<Integer>>() {}, "fired_events", new HashSet<>());
  }

  ObjectStore<HashMap<String, Issue>> provideIssuePrecache(TimehopBaseApplication app, Gson gson) {
    // Placed in getCacheDir, where Android may delete files when storage runs low.
    return new ObjectStore.Builder<>(new TypeToken<HashMap<String, Issue>>() {})
        .setFile(new File(app.getCacheDir(), "issue_cache")).setGson(gson)
        .setDefaultValue(new HashMap<>()).build();
  }

  ObjectStore<TimehopLegacyUser> provideLegacyUserStore(TimehopBaseApplication app, Gson gson) {
    // This store and the three below take null as their default, unlike the three above.
    return store(app, gson, TypeToken.get(TimehopLegacyUser.class), "user", null);
  }

  ObjectStore<LoginState> provideLoginStateObjectStore(TimehopBaseApplication app, Gson gson) {
    return store(app, gson, TypeToken.get(LoginState.class), "login_state", null);
  }

  ObjectStore<TimehopSession> provideSessionStore(TimehopBaseApplication app, Gson gson) {
    // The "_v2" file names keep these stores apart from the legacy "user" file; renaming any of
    // them points the store at another file.
    return store(app, gson, TypeToken.get(TimehopSession.class), "session_v2", null);
  }

  ObjectStore<TimehopUser> provideUserStore(TimehopBaseApplication app, Gson gson) {
    return store(app, gson, TypeToken.get(TimehopUser.class), "user_v2", null);
  }
}
