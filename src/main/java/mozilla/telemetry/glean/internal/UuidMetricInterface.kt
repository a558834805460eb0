/*
 * Declares the UUID metric operations that UuidMetric implements; testGetValue defaults pingName
 * to null.
 */
package mozilla.telemetry.glean.internal

interface UuidMetricInterface {
    fun `generateAndSet`(): String
    
    fun `set`(`value`: String)
    
    fun `testGetNumRecordedErrors`(`error`: ErrorType): Int
    
    fun `testGetValue`(`pingName`: String? = null): String?
    
    companion object
}
