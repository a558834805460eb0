/*
 * Declares the labeled string metric operations that LabeledString implements; get gives the
 * StringMetric recorded under a label; testGetValue defaults pingName to null.
 */
package mozilla.telemetry.glean.internal

interface LabeledStringInterface {
    fun `get`(`label`: String): StringMetric
    
    fun `testGetNumRecordedErrors`(`error`: ErrorType): Int
    
    fun `testGetValue`(`pingName`: String? = null): Map<String, String>?
    
    companion object
}
