/*
 * Data record whose equality compares both name and the unsigned 64-bit seq.
 */
package mozilla.telemetry.glean.internal

/**
 * A named flow entry with its sequence number.
 */
data class FlowEntry (
    var `name`: kotlin.String,
    var `seq`: kotlin.ULong
) {
    companion object
}
