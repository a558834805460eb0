/*
 * Declares the labeled memory distribution operations that LabeledMemoryDistribution implements;
 * testGetValue defaults pingName to null.
 */
package mozilla.telemetry.glean.internal

interface LabeledMemoryDistributionInterface {
    
    fun `get`(`label`: kotlin.String): MemoryDistributionMetric
    fun `testGetNumRecordedErrors`(`error`: ErrorType): kotlin.Int
    fun `testGetValue`(`pingName`: kotlin.String? = null): Map<kotlin.String, DistributionData>?
    
    companion object
}
