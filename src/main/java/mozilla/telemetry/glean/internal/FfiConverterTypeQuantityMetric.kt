/*
 * Moves a QuantityMetric across as a Long handle: lower clones the object's handle, and lift wraps
 * a received one.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeQuantityMetric: FfiConverter<QuantityMetric, Long> {
    override fun lower(value: QuantityMetric): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): QuantityMetric {
        return QuantityMetric(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): QuantityMetric {
        return lift(buf.getLong())
    }

    /**
     * Fixed at 8, the width of the Long that write puts and read gets.
     */
    override fun allocationSize(value: QuantityMetric) = 8UL

    override fun write(value: QuantityMetric, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
