/*
 * Declares the boolean metric operations that BooleanMetric implements; testGetValue defaults
 * pingName to null.
 */
package mozilla.telemetry.glean.internal

interface BooleanMetricInterface {
    fun `set`(`value`: Boolean)
    
    fun `testGetNumRecordedErrors`(`error`: ErrorType): Int
    
    fun `testGetValue`(`pingName`: String? = null): Boolean?
    
    companion object
}
