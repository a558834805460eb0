/*
 * Passes an Int through unchanged as an argument, and reads or writes it as four bytes in the
 * buffer's byte order.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

// Int values cross the boundary as Int.
public object FfiConverterInt: FfiConverter<Int, Int> {
    override fun lift(value: Int): Int = value

    override fun read(buf: ByteBuffer): Int = buf.getInt()

    override fun lower(value: Int): Int = value

    override fun allocationSize(value: Int) = 4UL

    override fun write(value: Int, buf: ByteBuffer) {
        buf.putInt(value)
    }
}
