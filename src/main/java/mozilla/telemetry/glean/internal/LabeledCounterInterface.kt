/*
 * Declares the labeled counter metric operations that LabeledCounter implements; get gives the
 * CounterMetric recorded under a label; testGetValue defaults pingName to null.
 */
package mozilla.telemetry.glean.internal

interface LabeledCounterInterface {
    fun `get`(`label`: String): CounterMetric
    
    fun `testGetNumRecordedErrors`(`error`: ErrorType): Int
    
    fun `testGetValue`(`pingName`: String? = null): Map<String, Int>?
    
    companion object
}
