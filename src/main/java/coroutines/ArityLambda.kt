package coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class ArityLambda(
    override val arity: Int,
    completion: Continuation<Any?>?,
) : BaseContinuation(completion), FunctionBase<Any?> {
    /**
     * With no completion, this renders as a lambda signature. Otherwise it uses the continuation's
     * own text.
     */
    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
