/*
 * Passes EventMetric objects as a Long handle, written into buffers as a single 8-byte long.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeEventMetric : FfiConverter<EventMetric, Long> {
    override fun lower(value: EventMetric) = value.uniffiCloneHandle()
    override fun lift(value: Long) = EventMetric(UniffiWithHandle, value)
    /**
     * Buffer reads and writes reuse lift and lower, so both paths carry the same 8-byte handle.
     */
    override fun read(buf: ByteBuffer) = lift(buf.getLong())
    override fun allocationSize(value: EventMetric) = 8UL
    override fun write(value: EventMetric, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
