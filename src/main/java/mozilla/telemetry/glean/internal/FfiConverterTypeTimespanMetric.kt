/*
 * Carries TimespanMetric objects as Long handles: lower and write get one through
 * uniffiCloneHandle, and lift and read build a TimespanMetric around an 8-byte Long.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeTimespanMetric: FfiConverter<TimespanMetric, Long> {
    override fun lower(value: TimespanMetric): Long = value.uniffiCloneHandle()
    override fun lift(value: Long) = TimespanMetric(UniffiWithHandle, value)
    override fun read(buf: ByteBuffer) = lift(buf.getLong())
    override fun allocationSize(value: TimespanMetric) = 8UL
    override fun write(value: TimespanMetric, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
