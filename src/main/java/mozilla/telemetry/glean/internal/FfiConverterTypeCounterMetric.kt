/*
 * Passes a CounterMetric across the boundary as a single Long handle. lower and lift convert it
 * directly, and write and read carry it as eight bytes in a ByteBuffer.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeCounterMetric: FfiConverter<CounterMetric, Long> {
    override fun lower(value: CounterMetric): Long = value.uniffiCloneHandle()

    override fun lift(value: Long): CounterMetric {
        return CounterMetric(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): CounterMetric {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: CounterMetric) = 8UL

    override fun write(value: CounterMetric, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
