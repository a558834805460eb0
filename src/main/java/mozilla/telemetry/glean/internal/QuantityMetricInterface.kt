/*
 * Declares the quantity metric operations that QuantityMetric implements; testGetValue defaults
 * pingName to null.
 */
package mozilla.telemetry.glean.internal

interface QuantityMetricInterface {
    fun `set`(`value`: Long)
    
    fun `testGetNumRecordedErrors`(`error`: ErrorType): Int
    
    fun `testGetValue`(`pingName`: String? = null): Long?
    
    companion object
}
