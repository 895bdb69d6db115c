package navigation

// Stand-in for the private argument state of androidx.navigation.NavDeepLink that
// ViewActionLambda kind 2 reads: pathArgs = the path argument names, queryArgsMap = the query
// parameters by name, fragArgs = the fragment argument names.
class DeepLinkArguments(
    @JvmField val pathArgs: List<String>,
    @JvmField val queryArgsMap: Lazy<Map<String, ParamQuery>>,
    @JvmField val fragArgs: Lazy<List<String>>,
)
