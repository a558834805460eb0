/*
 * Carries UInt across as an Int with the same bits: lift and lower reinterpret the bits, and read
 * and write move 4 bytes.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

// UInt values cross the boundary as Int.
public object FfiConverterUInt: FfiConverter<UInt, Int> {
    /**
     * For example, Int -1 lifts to UInt 4294967295, and lower turns it back into -1.
     */
    override fun lift(value: Int): UInt = value.toUInt()

    override fun read(buf: ByteBuffer): UInt = lift(buf.getInt())

    override fun lower(value: UInt): Int = value.toInt()

    override fun allocationSize(value: UInt) = 4UL

    override fun write(value: UInt, buf: ByteBuffer) {
        buf.putInt(value.toInt())
    }
}
