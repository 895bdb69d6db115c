/*
 * Callback that does nothing; both shared instances behave the same whatever kind they were built
 * with.
 */
package app.rate

class ReturnUnitLambda(kind: Int) : Function0<Unit> {
    override fun invoke() {
    }
    public companion object {
        public val NO_OP: ReturnUnitLambda = ReturnUnitLambda(0)
        public val SECOND_NO_OP: ReturnUnitLambda = ReturnUnitLambda(1)
    }
}
