/*
 * Converts a Boolean to one byte, 1 for true and 0 for false, both as a direct argument and inside
 * a buffer.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

// Boolean values cross the boundary as Byte.
public object FfiConverterBoolean: FfiConverter<Boolean, Byte> {
    /**
     * Any nonzero byte, such as 2, lifts to true.
     */
    override fun lift(value: Byte): Boolean = value.toInt() != 0

    override fun read(buf: ByteBuffer): Boolean = lift(buf.get())

    override fun lower(value: Boolean): Byte = if (value) 1.toByte() else 0.toByte()

    override fun allocationSize(value: Boolean) = 1UL

    override fun write(value: Boolean, buf: ByteBuffer) {
        buf.put(lower(value))
    }
}
