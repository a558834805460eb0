/*
 * Converts a CustomDistributionMetric to and from a Long handle. read and write store that handle
 * in a ByteBuffer by reusing lift and lower.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeCustomDistributionMetric: FfiConverter<CustomDistributionMetric, Long> {
    override fun lower(value: CustomDistributionMetric): Long = value.uniffiCloneHandle()

    override fun lift(value: Long): CustomDistributionMetric {
        return CustomDistributionMetric(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): CustomDistributionMetric {
        return lift(buf.getLong())
    }

    /**
     * Fixed at eight bytes because write puts exactly one Long.
     */
    override fun allocationSize(value: CustomDistributionMetric) = 8UL

    override fun write(value: CustomDistributionMetric, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
