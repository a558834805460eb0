/*
 * Declares the memory distribution metric operations that MemoryDistributionMetric implements;
 * testGetValue defaults pingName to null.
 */
package mozilla.telemetry.glean.internal

interface MemoryDistributionMetricInterface {
    fun `accumulate`(`sample`: Long)
    
    fun `accumulateSamples`(`samples`: List<Long>)
    
    fun `testGetNumRecordedErrors`(`error`: ErrorType): Int
    
    fun `testGetValue`(`pingName`: String? = null): DistributionData?
    
    companion object
}
