/*
 * Declares the datetime metric operations that DatetimeMetric implements; set defaults value to
 * null (now) and the test getters default pingName to null.
 */
package mozilla.telemetry.glean.internal

interface DatetimeMetricInterface {
    fun `set`(`value`: Datetime? = null)
    
    fun `testGetNumRecordedErrors`(`error`: ErrorType): Int
    
    fun `testGetValue`(`pingName`: String? = null): Datetime?
    
    fun `testGetValueAsString`(`pingName`: String? = null): String?
    
    companion object
}
