package mozilla.telemetry.glean.internal

// A numerator over a denominator.
data class Rate(
    var numerator: Int,
    var denominator: Int
) {
    companion object
}
