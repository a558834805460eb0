/*
 * Declares the labeled boolean metric operations that LabeledBoolean implements; get gives the
 * BooleanMetric recorded under a label; testGetValue defaults pingName to null.
 */
package mozilla.telemetry.glean.internal

interface LabeledBooleanInterface {
    fun `get`(`label`: String): BooleanMetric
    
    fun `testGetNumRecordedErrors`(`error`: ErrorType): Int
    
    fun `testGetValue`(`pingName`: String? = null): Map<String, Boolean>?
    
    companion object
}
