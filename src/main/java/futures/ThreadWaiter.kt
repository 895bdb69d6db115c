package futures

// A waiting-thread node of a future, as AppHelpers.swapWaiters/linkNext/assignThread handle it
// (stands for AbstractResolvableFuture.Waiter, which is package-private in concurrent-futures).
class ThreadWaiter
