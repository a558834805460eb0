/*
 * Passes a TimingDistributionMetric as a native handle: lower and write give a cloned handle,
 * while lift and read wrap a received handle in a new object.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeTimingDistributionMetric: FfiConverter<TimingDistributionMetric, Long> {
    override fun lower(value: TimingDistributionMetric): Long = value.uniffiCloneHandle()

    override fun lift(value: Long): TimingDistributionMetric {
        return TimingDistributionMetric(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): TimingDistributionMetric {
        return lift(buf.getLong())
    }

    /**
     * In a buffer, the handle takes 8 bytes as a Long.
     */
    override fun allocationSize(value: TimingDistributionMetric) = 8UL

    override fun write(value: TimingDistributionMetric, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
