/*
 * Declares the timespan metric operations that TimespanMetric implements; testGetValue defaults
 * pingName to null.
 */
package mozilla.telemetry.glean.internal

interface TimespanMetricInterface {
    fun `cancel`()
    
    fun `setRawNanos`(`elapsed`: ULong)
    
    fun `start`()
    
    fun `stop`()
    
    fun `testGetNumRecordedErrors`(`error`: ErrorType): UInt
    
    fun `testGetValue`(`pingName`: String? = null): ULong?
    
    companion object
}
