/*
 * Declares the object metric operations that ObjectMetric implements; testGetValue defaults
 * pingName to null.
 */
package mozilla.telemetry.glean.internal

interface ObjectMetricInterface {
    fun `recordSchemaError`()
    
    fun `setString`(`object`: String)
    
    fun `testGetNumRecordedErrors`(`error`: ErrorType): Int
    
    fun `testGetValue`(`pingName`: String? = null): String?
    
    companion object
}
