package n0

// Stand-in for the private argument state of androidx.navigation.NavDeepLink that
// ViewActionLambda kind 2 reads: d_3 = the path argument names, h = the query parameters by name,
// k = the fragment argument names.
class A_2(
    @JvmField val d_3: List<String>,
    @JvmField val h: Lazy<Map<String, x_2>>,
    @JvmField val k: Lazy<List<String>>,
)
