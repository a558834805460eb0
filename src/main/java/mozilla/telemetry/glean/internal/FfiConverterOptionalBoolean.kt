/*
 * Encodes a nullable Boolean as a tag byte, 0 for null and 1 for present, followed by the value
 * byte only when present.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalBoolean: FfiConverterRustBuffer<Boolean?> {
    override fun read(buf: ByteBuffer): Boolean? {
        // Any nonzero tag counts as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterBoolean.read(buf)
    }

    override fun allocationSize(value: Boolean?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // A present value takes 2 bytes; null takes 1.
            return 1UL + FfiConverterBoolean.allocationSize(value)
        }
    }

    override fun write(value: Boolean?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterBoolean.write(value, buf)
        }
    }
}
