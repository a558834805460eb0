/*
 * Passes a Long through unchanged as an argument, and reads or writes it as eight bytes in the
 * buffer's byte order.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

// Long values cross the boundary as Long.
public object FfiConverterLong: FfiConverter<Long, Long> {
    override fun lift(value: Long): Long = value

    override fun read(buf: ByteBuffer): Long = buf.getLong()

    override fun lower(value: Long): Long = value

    override fun allocationSize(value: Long) = 8UL

    override fun write(value: Long, buf: ByteBuffer) {
        buf.putLong(value)
    }
}
