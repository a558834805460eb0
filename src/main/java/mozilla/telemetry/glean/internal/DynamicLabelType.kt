/*
 * Sealed hierarchy of four label variants, each a data class holding one string, so converters can
 * match every variant exhaustively with no else branch.
 */
package mozilla.telemetry.glean.internal

sealed class DynamicLabelType {
    data class Label(val v1: String) : DynamicLabelType() {
        companion object
    }

    data class KeyOnly(val v1: String) : DynamicLabelType() {
        companion object
    }

    data class CategoryOnly(val v1: String) : DynamicLabelType() {
        companion object
    }

    data class KeyAndCategory(val v1: String) : DynamicLabelType() {
        companion object
    }

    companion object
}
