/*
 * Moves a DenominatorMetric across the boundary as a Long handle. The handle comes from
 * uniffiCloneHandle when lowering and is wrapped in a new object when lifting.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeDenominatorMetric: FfiConverter<DenominatorMetric, Long> {
    override fun lower(value: DenominatorMetric): Long = value.uniffiCloneHandle()

    override fun lift(value: Long): DenominatorMetric {
        return DenominatorMetric(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): DenominatorMetric {
        return lift(buf.getLong())
    }

    /**
     * A constant eight bytes, the width of the one Long that write puts.
     */
    override fun allocationSize(value: DenominatorMetric) = 8UL

    override fun write(value: DenominatorMetric, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
