package callbacks

// Start/end callbacks of AppHelpers' instance part (its only supertype); AppHelpers gives both
// empty bodies.
interface StateCallback {
    fun onStart()

    fun onEnd()
}
