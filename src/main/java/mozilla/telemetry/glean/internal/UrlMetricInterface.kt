/*
 * Declares the URL metric operations that UrlMetric implements; testGetValue defaults pingName to
 * null.
 */
package mozilla.telemetry.glean.internal

interface UrlMetricInterface {
    fun `set`(`value`: String)
    
    fun `testGetNumRecordedErrors`(`error`: ErrorType): Int
    
    fun `testGetValue`(`pingName`: String? = null): String?
    
    companion object
}
