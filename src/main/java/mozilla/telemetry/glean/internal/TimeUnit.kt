package mozilla.telemetry.glean.internal

// The unit a time value is kept and reported in.
enum class TimeUnit {
    NANOSECOND,
    MICROSECOND,
    MILLISECOND,
    SECOND,
    MINUTE,
    HOUR,
    DAY;

    companion object
}
