package M3

// Stand-in for kotlinx.coroutines' internal channel-closed marker (BufferedChannelKt.CHANNEL_CLOSED)
// that DispatchLambda kind 3 compares against: a unique object.
object d_2 {
    @JvmField
    val l: Any = Any()
}
