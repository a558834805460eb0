/*
 * Encodes SessionMode as a 4-byte integer holding its 1-based position among the declared
 * constants.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeSessionMode : FfiConverterRustBuffer<SessionMode> {
    override fun read(buf: ByteBuffer) =
        try {
            // Subtracting 1 undoes write's offset, and a 0 or a value past the last constant
            // indexes outside values() and fails.
            SessionMode.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }

    override fun allocationSize(value: SessionMode) = 4UL

    override fun write(value: SessionMode, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
