package mozilla.telemetry.glean.internal

// How many pings may be sent in each interval.
data class PingRateLimit(
    var secondsPerInterval: ULong,
    var pingsPerInterval: UInt
) {
    companion object
}
