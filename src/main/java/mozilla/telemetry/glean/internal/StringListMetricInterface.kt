/*
 * Declares the string list metric operations that StringListMetric implements; testGetValue
 * defaults pingName to null.
 */
package mozilla.telemetry.glean.internal

interface StringListMetricInterface {
    fun `add`(`value`: String)
    
    fun `set`(`value`: List<String>)
    
    fun `testGetNumRecordedErrors`(`error`: ErrorType): Int
    
    fun `testGetValue`(`pingName`: String? = null): List<String>?
    
    companion object
}
