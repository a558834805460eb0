/*
 * Declares the event metric operations that EventMetric implements; testGetValue defaults pingName
 * to null.
 */
package mozilla.telemetry.glean.internal

interface EventMetricInterface {
    fun `record`(`extra`: Map<String, String>)
    
    fun `testGetNumRecordedErrors`(`error`: ErrorType): Int
    
    fun `testGetValue`(`pingName`: String? = null): List<RecordedEvent>?
    
    companion object
}
