/*
 * Sends a NumeratorMetric across as a Long handle taken from uniffiCloneHandle, and on the way
 * back wraps a received Long into a fresh NumeratorMetric via the UniffiWithHandle constructor.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

object FfiConverterTypeNumeratorMetric: FfiConverter<NumeratorMetric, Long> {
    override fun lower(value: NumeratorMetric): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): NumeratorMetric {
        return NumeratorMetric(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): NumeratorMetric {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: NumeratorMetric) = 8UL

    override fun write(value: NumeratorMetric, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
