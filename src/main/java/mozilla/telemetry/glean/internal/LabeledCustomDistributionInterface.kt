/*
 * Declares the labeled custom distribution operations that LabeledCustomDistribution implements;
 * testGetValue defaults pingName to null.
 */
package mozilla.telemetry.glean.internal

interface LabeledCustomDistributionInterface {
    
    fun `get`(`label`: kotlin.String): CustomDistributionMetric
    fun `testGetNumRecordedErrors`(`error`: ErrorType): kotlin.Int
    fun `testGetValue`(`pingName`: kotlin.String? = null): Map<kotlin.String, DistributionData>?
    
    companion object
}
