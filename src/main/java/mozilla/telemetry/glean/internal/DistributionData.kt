package mozilla.telemetry.glean.internal

// Bucket counts of a distribution, with the exact sum and count of its samples.
data class DistributionData(
    var values: Map<ULong, ULong>,
    var sum: ULong,
    var count: ULong
) {
    companion object
}
