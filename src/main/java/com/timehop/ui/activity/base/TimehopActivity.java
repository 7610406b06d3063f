package com.timehop.ui.activity.base;

import androidx.appcompat.app.AppCompatActivity;

import com.timehop.session.SessionManager;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

public abstract class TimehopActivity extends AppCompatActivity implements HasAndroidInjector {

  protected DispatchingAndroidInjector<Object> androidInjector;

  protected SessionManager sessionManager;

  @Override
  public AndroidInjector<Object> androidInjector() {
    return this.androidInjector;
  }

  @Override
  protected void onDestroy() {
    // Drops injected references before the framework tears the activity down, so they do not
    // outlive it.
    androidInjector = null;
    sessionManager = null;

    super.onDestroy();
  }
}
