package navigation

// Stand-in for NavDeepLink's private ParamQuery as ViewActionLambda kind 2 reads it: arguments =
// the argument names of one query parameter.
class ParamQuery(@JvmField val arguments: List<String>)
