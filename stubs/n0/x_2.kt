package n0

// Stand-in for NavDeepLink's private ParamQuery as ViewActionLambda kind 2 reads it: b = the
// argument names of one query parameter.
class x_2(@JvmField val b: List<String>)
