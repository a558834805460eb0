package mozilla.telemetry.glean.internal

// The label a metric records under: fixed, or a key and/or category of a dual labeled metric.
sealed class MetricLabel {
    data class Static(val v1: String) : MetricLabel()

    data class Label(val v1: String) : MetricLabel()

    data class KeyOnly(val v1: String, val v2: String) : MetricLabel()

    data class CategoryOnly(val v1: String, val v2: String) : MetricLabel()

    data class KeyAndCategory(val v1: String, val v2: String) : MetricLabel()
}
