/*
 * Passes a Byte through unchanged as an argument, and reads or writes it as a single byte in a
 * buffer.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

// Byte values cross the boundary as Byte.
public object FfiConverterByte: FfiConverter<Byte, Byte> {
    override fun lift(value: Byte): Byte = value

    override fun read(buf: ByteBuffer): Byte = buf.get()

    override fun lower(value: Byte): Byte = value

    override fun allocationSize(value: Byte) = 1UL

    override fun write(value: Byte, buf: ByteBuffer) {
        buf.put(value)
    }
}
