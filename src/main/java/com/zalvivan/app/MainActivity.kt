/*
 * A Hilt-backed main activity. It lazily creates one ActivityComponentManager, injects its own
 * fields from that component once a context is available, and wraps the default view-model factory
 * with Hilt's activity factory. The ToolbarViewModel is resolved lazily through
 * OwnerProviderLambda producers, with extras from HomeBindings. The activity's
 * SavedStateHandleHolder is taken in onCreate and cleared in onDestroy.
 */
package com.zalvivan.app

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.feature.HomeBindings
import app.main.BaseMainActivity
import app.support.MainActivityInjector
import app.support.OwnerProviderLambda
import com.altanex.ui.base.toolbar.ToolbarViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager

class MainActivity : BaseMainActivity(), GeneratedComponentManager<Any> {

    /**
     * This is set only in onCreate when the application is a component manager. It is null
     * otherwise, and onDestroy then skips clearing.
     */
    @JvmField
    var viewModelHolder: SavedStateHandleHolder? = null

    // Component management
    @JvmField
    @Volatile
    var componentManager: ActivityComponentManager? = null

    @JvmField
    val componentLock = Any()

    @JvmField
    var injected = false

    /**
     * This is a lazy value: the store and factory producers run only on first access.
     */
    @JvmField
    val viewModel: ViewModelLazy<ToolbarViewModel>

    @JvmField
    val layoutResId: Int

    init {
        // Injection runs once the activity has a context, before onCreate.
        addOnContextAvailableListener { inject() }
        val factoryProducer = OwnerProviderLambda<ViewModelProvider.Factory>(this, 0)
        viewModel = ViewModelLazy(
            ToolbarViewModel::class,
            OwnerProviderLambda(this, 1),
            factoryProducer,
            { HomeBindings(4, null, this).invoke() as CreationExtras }
        )
        layoutResId = R.layout.activity_main
    }

    /**
     * Double-checked locking: the volatile field is tested again inside componentLock, so racing
     * threads create only one manager.
     */
    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager as ActivityComponentManager
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent() as Any
    }

    // Sets this activity's @Inject fields from the activity component, once.
    fun inject() {
        // The flag is set before injecting, so a repeat call does nothing.
        if (!injected) {
            injected = true
            (generatedComponent() as MainActivityInjector).injectMainActivity(this)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val defaultFactory = super.defaultViewModelProviderFactory
            // The superclass factory is kept as the fallback that Hilt's factory wraps.
            return DefaultViewModelFactories.getActivityFactory(this, defaultFactory)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            this.viewModelHolder = holder
            // Extras are given to the holder only when it reports itself invalid.
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModelHolder?.apply {
            clear()
        }
    }
}
