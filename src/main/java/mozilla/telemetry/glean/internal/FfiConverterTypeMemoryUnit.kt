/*
 * Encodes MemoryUnit as a one-based 4-byte Int ordinal, with unknown tags rejected on read.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

object FfiConverterTypeMemoryUnit : FfiConverterRustBuffer<MemoryUnit> {
    override fun read(buf: ByteBuffer) = try {
        MemoryUnit.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    /**
     * Always 4 bytes, the size of the Int tag.
     */
    override fun allocationSize(value: MemoryUnit) = 4UL

    override fun write(value: MemoryUnit, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
