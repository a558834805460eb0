/*
 * Encodes a nullable map of String to Boolean as a tag byte, 0 for null or 1 for present, followed
 * when present by the map in FfiConverterMapStringBoolean's layout.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalMapStringBoolean: FfiConverterRustBuffer<Map<String, Boolean>?> {
    override fun read(buf: ByteBuffer): Map<String, Boolean>? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterMapStringBoolean.read(buf)
    }

    override fun allocationSize(value: Map<String, Boolean>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // An empty map still costs 1 + 4 bytes, so it stays distinct from null.
            return 1UL + FfiConverterMapStringBoolean.allocationSize(value)
        }
    }

    override fun write(value: Map<String, Boolean>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterMapStringBoolean.write(value, buf)
        }
    }
}
