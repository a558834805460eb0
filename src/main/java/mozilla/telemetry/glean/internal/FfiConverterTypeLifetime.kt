/*
 * Reads and writes Lifetime as a 4-byte Int tag that is the constant's ordinal plus one.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

object FfiConverterTypeLifetime : FfiConverterRustBuffer<Lifetime> {
    override fun read(buf: ByteBuffer) = try {
        Lifetime.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: Lifetime) = 4UL

    override fun write(value: Lifetime, buf: ByteBuffer) {
        // The first declared constant goes out as 1, matching the minus one in read; reordering
        // the enum changes every tag.
        buf.putInt(value.ordinal + 1)
    }
}
