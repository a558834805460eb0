/*
 * Declares the dual labeled counter metric operations that DualLabeledCounterMetric implements;
 * get gives the counter of a key and category; testGetValue defaults pingName to null.
 */
package mozilla.telemetry.glean.internal

interface DualLabeledCounterMetricInterface {
    fun `get`(`key`: String, `category`: String): CounterMetric
    
    fun `testGetNumRecordedErrors`(`error`: ErrorType): Int
    
    fun `testGetValue`(`pingName`: String? = null): Map<String, Map<String, Int>>?
    
    companion object
}
