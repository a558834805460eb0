package mozilla.telemetry.glean.internal

// How the buckets of a custom distribution grow.
enum class HistogramType {
    LINEAR,
    EXPONENTIAL;

    companion object
}
