package com.timehop

import android.app.Application
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import di.AppComponent

/**
 * The application: builds the app's dependency graph once and hands the day screen and the
 * messaging receiver their injectors.
 */
class TimehopApplication : Application(), HasAndroidInjector {

    lateinit var appComponent: AppComponent
        private set

    private lateinit var injector: DispatchingAndroidInjector<Any>

    override fun onCreate() {
        super.onCreate()
        appComponent = AppComponent(this)
        injector = appComponent.createInjector()
    }

    override fun androidInjector(): AndroidInjector<Any> = injector
}
