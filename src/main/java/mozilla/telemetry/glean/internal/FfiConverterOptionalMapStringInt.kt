/*
 * Encodes a nullable map of String to Int as a tag byte, 0 for null or 1 for present, followed
 * when present by the map in FfiConverterMapStringInt's layout.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalMapStringInt: FfiConverterRustBuffer<Map<String, Int>?> {
    override fun read(buf: ByteBuffer): Map<String, Int>? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterMapStringInt.read(buf)
    }

    override fun allocationSize(value: Map<String, Int>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // An empty map costs 5 bytes and null costs 1, so the two stay distinct.
            return 1UL + FfiConverterMapStringInt.allocationSize(value)
        }
    }

    override fun write(value: Map<String, Int>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterMapStringInt.write(value, buf)
        }
    }
}
