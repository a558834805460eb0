/*
 * Declares the rate metric operations that RateMetric implements; testGetValue defaults pingName
 * to null.
 */
package mozilla.telemetry.glean.internal

interface RateMetricInterface {
    fun `addToDenominator`(`amount`: Int)
    
    fun `addToNumerator`(`amount`: Int)
    
    fun `testGetNumRecordedErrors`(`error`: ErrorType): Int
    
    fun `testGetValue`(`pingName`: String? = null): Rate?
    
    companion object
}
