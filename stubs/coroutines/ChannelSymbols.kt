package coroutines

// Stand-in for kotlinx.coroutines' internal channel-closed marker (BufferedChannelKt.CHANNEL_CLOSED)
// that DispatchLambda kind 3 compares against: a unique object.
object ChannelSymbols {
    @JvmField
    val CHANNEL_CLOSED: Any = Any()
}
