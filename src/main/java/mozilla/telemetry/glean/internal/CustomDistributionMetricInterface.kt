/*
 * Declares the custom distribution metric operations that CustomDistributionMetric implements;
 * testGetValue defaults pingName to null.
 */
package mozilla.telemetry.glean.internal

interface CustomDistributionMetricInterface {
    fun `accumulateSamples`(`samples`: List<Long>)
    
    fun `accumulateSingleSample`(`sample`: Long)
    
    fun `testGetNumRecordedErrors`(`error`: ErrorType): Int
    
    fun `testGetValue`(`pingName`: String? = null): DistributionData?
    
    companion object
}
