/*
 * Declares the numerator metric operations that NumeratorMetric implements; testGetValue defaults
 * pingName to null.
 */
package mozilla.telemetry.glean.internal

interface NumeratorMetricInterface {
    fun `addToNumerator`(`amount`: Int)
    
    fun `testGetNumRecordedErrors`(`error`: ErrorType): Int
    
    fun `testGetValue`(`pingName`: String? = null): Rate?
    
    companion object
}
