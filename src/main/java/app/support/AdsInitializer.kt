package app.support

import ads.AdsState
import com.google.android.gms.ads.MobileAds
import com.zalvivan.app.App
import concurrency.TaskScope
import continuations.Resumable
import core.UnitValue
import functions.TwoArgFunction
import lambdas.SuspendLambdaBase
import suspension.SuspendMarkers

class AdsInitializer(
    @JvmField val app: App,
    d: Resumable<Any?>?
) : SuspendLambdaBase(2, d), TwoArgFunction<TaskScope, Resumable<Any?>?, Any?> {
    @JvmField
    var label: Int = 0

    override fun create(
        a: Any?,
        d: Resumable<Any?>?
    ): Resumable<Any?>? {
        return AdsInitializer(
            app,
            d
        )
    }

    override fun invoke(
        scope: TaskScope,
        d: Resumable<Any?>?
    ): Any? {
        return (create(scope, d) as AdsInitializer)
                .invokeSuspend(UnitValue.instance)
    }

    override fun invokeSuspend(value: Any?): Any? {
        val suspended = SuspendMarkers.suspended()
        var result = value
        // Label 0 is the first run. Label 1 is the resume after adsDisabled suspended, with its
        // Boolean passed in as value.
        when (this.label) {
            0 -> {
                AppHelpers.throwOnFailure(result)
                val repository = app.datastoreRepository
                if (repository == null) {
                    AppHelpers.throwUninitializedProperty("datastoreRepository")
                }
                this.label = 1
                result = repository.preferences.adsDisabled(this)
                // Returning the suspended marker ends this call, and the coroutine re-enters with
                // label 1.
                if (result === suspended) {
                    return suspended
                }
            }
            1 -> AppHelpers.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The ads SDK is initialised only when ads are not disabled. Otherwise AdsState.disabled
        // is set.
        if (!(result as Boolean)) {
            MobileAds.initialize(app.applicationContext)
        } else {
            AdsState.disabled = true
        }
        return UnitValue.instance
    }
}
