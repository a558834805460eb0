/*
 * Wraps a CommonMetricData in one of four sealed variants, adding the unit for memory or timing
 * distributions and the range and bucket settings for custom ones.
 */
package mozilla.telemetry.glean.internal

sealed class LabeledMetricData {
    data class Common(val cmd: CommonMetricData) : LabeledMetricData() {
        companion object
    }
    data class MemoryDistribution(val cmd: CommonMetricData, val unit: MemoryUnit) : LabeledMetricData() {
        companion object
    }
    data class TimingDistribution(val cmd: CommonMetricData, val unit: TimeUnit) : LabeledMetricData() {
        companion object
    }
    /**
     * Range bounds, bucket count and histogram type are stored as passed, without any checks on
     * their values.
     */
    data class CustomDistribution(
        val cmd: CommonMetricData,
        val rangeMin: Long,
        val rangeMax: Long,
        val bucketCount: Long,
        val histogramType: HistogramType
    ) : LabeledMetricData() {
        companion object
    }

    companion object
}
