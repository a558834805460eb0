/*
 * Declares the string metric operations that StringMetric implements; testGetValue defaults
 * pingName to null.
 */
package mozilla.telemetry.glean.internal

interface StringMetricInterface {
    fun `set`(`value`: String)
    
    fun `testGetNumRecordedErrors`(`error`: ErrorType): Int
    
    fun `testGetValue`(`pingName`: String? = null): String?
    
    companion object
}
