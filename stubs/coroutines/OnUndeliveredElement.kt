package coroutines

// Stand-in for kotlinx.coroutines' internal callUndeliveredElementCatchingException: runs the
// undelivered-element handler and returns what it threw (wrapped), or the exception passed in.
object OnUndeliveredElement {
    fun callUndeliveredElementCatchingException(handler: (Any?) -> Unit, element: Any?, undeliveredElementException: Throwable?): Throwable? {
        try {
            handler(element)
        } catch (ex: Throwable) {
            if (undeliveredElementException != null && undeliveredElementException.cause !== ex) {
                undeliveredElementException.addSuppressed(ex)
            } else {
                return RuntimeException("Exception in undelivered element handler for $element", ex)
            }
        }
        return undeliveredElementException
    }
}
