/*
 * Passes a BooleanMetric as a native handle: lower gives a cloned handle, and lift wraps a
 * received handle in a new object.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeBooleanMetric: FfiConverter<BooleanMetric, Long> {
    override fun lower(value: BooleanMetric): Long = value.uniffiCloneHandle()

    override fun lift(value: Long): BooleanMetric {
        return BooleanMetric(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): BooleanMetric {
        return lift(buf.getLong())
    }

    /**
     * A handle always takes 8 bytes.
     */
    override fun allocationSize(value: BooleanMetric) = 8UL

    override fun write(value: BooleanMetric, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
