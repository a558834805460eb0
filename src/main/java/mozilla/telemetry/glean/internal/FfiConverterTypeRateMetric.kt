/*
 * Moves a RateMetric across as a Long handle: lower clones the object's handle, lift wraps a
 * received one, and read and write carry it as eight bytes.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeRateMetric: FfiConverter<RateMetric, Long> {
    override fun lower(value: RateMetric): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): RateMetric {
        return RateMetric(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): RateMetric {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: RateMetric) = 8UL

    override fun write(value: RateMetric, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
