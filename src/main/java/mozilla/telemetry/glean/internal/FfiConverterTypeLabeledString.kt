/*
 * Maps each LabeledString to a Long handle and back, passing that handle through a ByteBuffer as
 * one Long.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeLabeledString: FfiConverter<LabeledString, Long> {
    /**
     * Hands out whatever Long uniffiCloneHandle returns; write relies on this too.
     */
    override fun lower(value: LabeledString): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): LabeledString {
        return LabeledString(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): LabeledString {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: LabeledString) = 8UL

    override fun write(value: LabeledString, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
