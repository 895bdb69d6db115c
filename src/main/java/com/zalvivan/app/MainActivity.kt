package com.zalvivan.app

import activity.ViewModelHostActivity
import android.os.Bundle
import androidx.lifecycle.h0_2
import androidx.lifecycle.j0_2
import app.main.BaseMainActivity
import app.support.ActivityComponent
import app.support.AppHelpers
import app.support.OwnerProviderLambda
import com.altanex.ui.base.toolbar.ToolbarViewModel
import compat.ContextReadyListener
import compat.ModelProvider
import components.ComponentHolder
import java.util.Objects
import kotlin.jvm.internal.u_2
import producers.ExtrasProducer
import retained.ActivityComponentHolder
import retained.ExtrasHolder
import retained.RetainedViewModel
import viewmodel.ActivityFactoryEntryPoint
import viewmodel.InjectingViewModelFactory
import viewmodel.RetainedComponentFactory
import app.support.ViewModelComponentBuilder

class MainActivity : BaseMainActivity(), ComponentHolder {

    @JvmField
    var viewModelHolder: ExtrasHolder? = null

    // Component management
    @JvmField
    @Volatile
    var componentManager: ActivityComponentHolder? = null

    @JvmField
    val componentLock = Any()

    @JvmField
    var injected = false

    @JvmField
    val viewModel: h0_2

    @JvmField
    val layoutResId: Int

    init {
        addContextListener(ContextReadyListener(this, 1))
        val factoryProducer = OwnerProviderLambda(this, 0)
        // The store comes from OwnerProviderLambda index 1 and the factory from index 0.
        viewModel = h0_2(
            u_2.a(ToolbarViewModel::class.java),
            OwnerProviderLambda(this, 1),
            factoryProducer,
            ExtrasProducer(4, null, this)
        )
        layoutResId = 2131427402
    }

    fun componentManager(): ActivityComponentHolder {
        // The volatile field is read without the lock and checked again under it, so only one
        // holder is ever created.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentHolder(this)
                }
            }
        }
        return componentManager as ActivityComponentHolder
    }

    override fun component(): Any {
        return componentManager().component() as Any
    }

    override val defaultViewModelProviderFactory: j0_2
        get() {
            // Each call wraps the platform default factory in a new injecting factory built from
            // the activity component.
            val defaultFactory = super.defaultViewModelProviderFactory
            val build = (AppHelpers.findComponent(this, ActivityFactoryEntryPoint::class.java) as ActivityComponent)
                .factoryBundle()
            return InjectingViewModelFactory(
                build.viewModelKeys as Set<*>,
                Objects.requireNonNull(defaultFactory),
                build.componentBuilder as ViewModelComponentBuilder
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retained extras are only wired up when the application itself is a component holder.
        if (application is ComponentHolder) {
            val savedStateHandleSupplier = componentManager().retainedHolder
            val owner: ViewModelHostActivity = savedStateHandleSupplier.owner
            val savedStateHandleFactory =
                RetainedComponentFactory(1, savedStateHandleSupplier, savedStateHandleSupplier.context)
            val viewModelProvider = ModelProvider(
                owner.viewModelStore,
                savedStateHandleFactory,
                owner.defaultViewModelCreationExtras
            )
            val modelClass = u_2.a(RetainedViewModel::class.java)
            // qualifiedName is null for local and anonymous classes, so they cannot form a key.
            val qualifiedName = modelClass.b()
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key matches ViewModelProvider's default key for the class, so this returns the
            // same instance a plain get by class would.
            val holder = (viewModelProvider.get(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
            ) as RetainedViewModel).extrasHolder
            this.viewModelHolder = holder
            // Extras survive recreation, and only an empty holder receives this activity's
            // defaults.
            if (holder.extras == null) {
                holder.extras = defaultViewModelCreationExtras
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing on destroy stops the retained holder from keeping this activity's extras.
        viewModelHolder?.apply {
            this.extras = null
        }
    }
}
