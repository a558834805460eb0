/*
 * Declares the denominator metric operations that DenominatorMetric implements; testGetValue
 * defaults pingName to null.
 */
package mozilla.telemetry.glean.internal

interface DenominatorMetricInterface {
    fun `add`(`amount`: Int)
    
    fun `testGetNumRecordedErrors`(`error`: ErrorType): Int
    
    fun `testGetValue`(`pingName`: String? = null): Int?
    
    companion object
}
