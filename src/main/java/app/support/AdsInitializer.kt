// The base is the stdlib's own suspend-lambda class, which is internal to the stdlib; it is public in
// the class files (as for coroutines.ArityLambda).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.support

import app.ads.AdFlags
import com.google.android.gms.ads.MobileAds
import com.zalvivan.app.App
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.functions.Function2
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Launched once from App.onCreate as the block of appScope.launch. Reads the stored purchase flag; a
 * purchase turns every ad manager off.
 */
class AdsInitializer(
    @JvmField val app: App,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>?, Any?> {
    @JvmField
    var label: Int = 0

    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Any?> {
        completion as Continuation<Any?>
        return AdsInitializer(
            app,
            completion
        )
    }

    override fun invoke(
        scope: CoroutineScope,
        completion: Continuation<Any?>?
    ): Any? {
        checkNotNull(completion)
        return (create(scope, completion) as AdsInitializer)
                .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(state: Result<Any?>): Any? {
        // The raw resumed value: a plain value, or the stdlib's Result.Failure.
        val value = state.value
        val suspended = COROUTINE_SUSPENDED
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
        // The ads SDK is initialised only when ads are not disabled. Otherwise AdFlags.adsDisabled
        // is set.
        if (!(result as Boolean)) {
            MobileAds.initialize(app.applicationContext)
        } else {
            AdFlags.adsDisabled = true
        }
        return Unit
    }
}
