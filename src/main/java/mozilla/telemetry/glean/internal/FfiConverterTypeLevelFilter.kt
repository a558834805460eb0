/*
 * Converts LevelFilter to and from a 4-byte Int in a ByteBuffer, numbering constants from one
 * rather than zero.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

object FfiConverterTypeLevelFilter : FfiConverterRustBuffer<LevelFilter> {
    override fun read(buf: ByteBuffer) = try {
        // Wire values start at 1, so 1 maps to values()[0]; 0 or any number past the last constant
        // ends in the RuntimeException below.
        LevelFilter.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: LevelFilter) = 4UL

    override fun write(value: LevelFilter, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
