package futures

// A link in a future's listener chain, as AppHelpers.swapListeners compares and swaps it (stands
// for AbstractResolvableFuture.Listener, which is package-private in concurrent-futures).
class ListenerLink
