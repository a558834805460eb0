/*
 * Moves a PingType across as a Long handle: lower clones the object's handle, lift wraps a
 * received one, and read and write carry it as eight bytes.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypePingType: FfiConverter<PingType, Long> {
    override fun lower(value: PingType): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): PingType {
        return PingType(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): PingType {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: PingType) = 8UL

    override fun write(value: PingType, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
