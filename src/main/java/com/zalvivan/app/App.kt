package com.zalvivan.app

import android.app.Application
import app.support.AdsInitializer
import app.support.SingletonComponent
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import datastore.DatastoreRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The application: owns the singleton component (the root of the hand-kept Hilt components),
 * injects its own fields, then initialises the ads SDK unless ads were bought off.
 */
class App : Application(), GeneratedComponentManagerHolder {
    private val componentManager = ApplicationComponentManager {
        SingletonComponent(ApplicationContextModule(this))
    }

    private var injected = false

    @Inject
    lateinit var datastoreRepository: DatastoreRepository

    // Lives as long as the process.
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun componentManager(): GeneratedComponentManager<*> = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        if (!injected) {
            injected = true
            (generatedComponent() as SingletonComponent).injectApp(this)
        }
        super.onCreate()
        appScope.launch(block = AdsInitializer(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
