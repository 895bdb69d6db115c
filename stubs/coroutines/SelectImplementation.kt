package coroutines

import kotlin.coroutines.CoroutineContext

// Stand-in for kotlinx.coroutines' internal SelectImplementation as DispatchLambda kind 3 reads
// it: context = the select's coroutine context.
class SelectImplementation(@JvmField val context: CoroutineContext)
