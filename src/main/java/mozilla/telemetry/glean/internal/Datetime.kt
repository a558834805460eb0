package mozilla.telemetry.glean.internal

// A date and time with its UTC offset.
data class Datetime(
    var year: Int,
    var month: UInt,
    var day: UInt,
    var hour: UInt,
    var minute: UInt,
    var second: UInt,
    var nanosecond: UInt,
    var offsetSeconds: Int
) {
    companion object
}
