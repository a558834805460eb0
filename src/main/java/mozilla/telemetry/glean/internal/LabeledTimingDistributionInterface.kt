/*
 * Declares the calls a labeled timing distribution offers: per-label lookup and two test
 * accessors, where testGetValue defaults its ping name to null.
 */
package mozilla.telemetry.glean.internal

interface LabeledTimingDistributionInterface {
    
    fun `get`(`label`: kotlin.String): TimingDistributionMetric
    fun `testGetNumRecordedErrors`(`error`: ErrorType): kotlin.Int
    fun `testGetValue`(`pingName`: kotlin.String? = null): Map<kotlin.String, DistributionData>?
    
    companion object
}
