/*
 * Encodes a nullable map of String to Long as a tag byte, 0 for null or 1 for present, followed
 * when present by the map through FfiConverterMapStringLong.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalMapStringLong: FfiConverterRustBuffer<Map<String, Long>?> {
    override fun read(buf: ByteBuffer): Map<String, Long>? {
        // Any nonzero tag byte is taken as present, so the map is read next.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterMapStringLong.read(buf)
    }

    override fun allocationSize(value: Map<String, Long>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterMapStringLong.allocationSize(value)
        }
    }

    override fun write(value: Map<String, Long>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterMapStringLong.write(value, buf)
        }
    }
}
