package com.timehop;

import android.content.res.Resources;

import com.timehop.dagger.components.ApplicationComponent;
import com.timehop.dagger.session.UserSession;
import com.timehop.data.model.v2.TimehopUser;

/**
 * What the older services ask of the application: its 3.x graph (under both names they call it
 * by), the signed-in user and session, and its resources.
 */
public interface AppComponent {
  ApplicationComponent getComponent();

  ApplicationComponent component();

  /** The signed-in session, or null when signed out. */
  UserSession getUserSession();

  /** The signed-in user, or null when signed out. */
  TimehopUser currentUser();

  Resources getResources();
}
