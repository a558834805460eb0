/*
 * Maps each LabeledQuantity to a Long handle and back, passing that handle through a ByteBuffer as
 * one Long.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeLabeledQuantity: FfiConverter<LabeledQuantity, Long> {
    override fun lower(value: LabeledQuantity): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): LabeledQuantity {
        return LabeledQuantity(UniffiWithHandle, value)
    }

    /**
     * Consumes exactly 8 bytes, the same count allocationSize reports.
     */
    override fun read(buf: ByteBuffer): LabeledQuantity {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: LabeledQuantity) = 8UL

    override fun write(value: LabeledQuantity, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
