/*
 * Passes a MemoryDistributionMetric as a Long handle: lower and write send the value returned by
 * uniffiCloneHandle, while lift and read wrap a received Long in a new MemoryDistributionMetric
 * built with UniffiWithHandle.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

object FfiConverterTypeMemoryDistributionMetric: FfiConverter<MemoryDistributionMetric, Long> {
    override fun lower(value: MemoryDistributionMetric): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): MemoryDistributionMetric {
        return MemoryDistributionMetric(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): MemoryDistributionMetric {
        return lift(buf.getLong())
    }

    /**
     * Only the 8-byte handle is written, never the metric's contents.
     */
    override fun allocationSize(value: MemoryDistributionMetric) = 8UL

    override fun write(value: MemoryDistributionMetric, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
