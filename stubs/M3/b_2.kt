package M3

import kotlin.coroutines.CoroutineContext

// Stand-in for kotlinx.coroutines' internal SelectImplementation as DispatchLambda kind 3 reads
// it: g = the select's coroutine context.
class b_2(@JvmField val g: CoroutineContext)
