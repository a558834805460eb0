/*
 * Carries ULong across as a Long with the same bits: lift and lower reinterpret the bits, and read
 * and write move 8 bytes.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

// ULong values cross the boundary as Long.
public object FfiConverterULong: FfiConverter<ULong, Long> {
    /**
     * For example, Long -1 lifts to ULong 18446744073709551615, and lower turns it back into -1.
     */
    override fun lift(value: Long): ULong = value.toULong()

    override fun read(buf: ByteBuffer): ULong = lift(buf.getLong())

    override fun lower(value: ULong): Long = value.toLong()

    override fun allocationSize(value: ULong) = 8UL

    override fun write(value: ULong, buf: ByteBuffer) {
        buf.putLong(value.toLong())
    }
}
