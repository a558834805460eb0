/*
 * Declares the counter metric operations that CounterMetric implements; add defaults amount to 1
 * and testGetValue defaults pingName to null.
 */
package mozilla.telemetry.glean.internal

interface CounterMetricInterface {
    fun `add`(`amount`: Int = 1)
    
    fun `testGetNumRecordedErrors`(`error`: ErrorType): Int
    
    fun `testGetValue`(`pingName`: String? = null): Int?
    
    companion object
}
