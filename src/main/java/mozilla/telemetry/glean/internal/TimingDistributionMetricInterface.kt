/*
 * Declares the timing distribution metric operations that TimingDistributionMetric implements;
 * testGetValue defaults pingName to null.
 */
package mozilla.telemetry.glean.internal

interface TimingDistributionMetricInterface {
    fun `accumulateSamples`(`samples`: List<Long>)
    
    fun `accumulateSingleSample`(`sample`: Long)
    
    fun `cancel`(`timerId`: TimerId)
    
    fun `start`(): TimerId
    
    fun `stopAndAccumulate`(`timerId`: TimerId)
    
    fun `testGetNumRecordedErrors`(`error`: ErrorType): Int
    
    fun `testGetValue`(`pingName`: String? = null): DistributionData?
    
    companion object
}
