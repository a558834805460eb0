/*
 * Converts LabeledBoolean objects to and from a Long handle, stored in buffers as one 8-byte long
 * through lift and lower.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeLabeledBoolean : FfiConverter<LabeledBoolean, Long> {
    override fun lower(value: LabeledBoolean) = value.uniffiCloneHandle()
    override fun lift(value: Long) = LabeledBoolean(UniffiWithHandle, value)
    override fun read(buf: ByteBuffer) = lift(buf.getLong())
    override fun allocationSize(value: LabeledBoolean) = 8UL
    override fun write(value: LabeledBoolean, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
