/*
 * Converts a DualLabeledCounterMetric to and from the Long handle that identifies it, and stores
 * that handle in a buffer as one 8-byte long.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeDualLabeledCounterMetric : FfiConverter<DualLabeledCounterMetric, Long> {
    override fun lower(value: DualLabeledCounterMetric) = value.uniffiCloneHandle()
    override fun lift(value: Long) = DualLabeledCounterMetric(UniffiWithHandle, value)
    override fun read(buf: ByteBuffer) = lift(buf.getLong())
    /**
     * Always 8 bytes, matching the putLong in write.
     */
    override fun allocationSize(value: DualLabeledCounterMetric) = 8UL
    override fun write(value: DualLabeledCounterMetric, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
