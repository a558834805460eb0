/*
 * Declares the labeled quantity metric operations that LabeledQuantity implements; get gives the
 * QuantityMetric recorded under a label; testGetValue defaults pingName to null.
 */
package mozilla.telemetry.glean.internal

interface LabeledQuantityInterface {
    fun `get`(`label`: String): QuantityMetric
    
    fun `testGetNumRecordedErrors`(`error`: ErrorType): Int
    
    fun `testGetValue`(`pingName`: String? = null): Map<String, Long>?
    
    companion object
}
