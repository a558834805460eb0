/*
 * Declares the text metric operations that TextMetric implements; testGetValue defaults pingName
 * to null.
 */
package mozilla.telemetry.glean.internal

interface TextMetricInterface {
    fun `set`(`value`: String)
    
    fun `testGetNumRecordedErrors`(`error`: ErrorType): Int
    
    fun `testGetValue`(`pingName`: String? = null): String?
    
    companion object
}
