/*
 * Encodes a nullable two-level map of String to String to Int as a tag byte, 0 for null or 1 for
 * present, followed by the map through FfiConverterMapStringMapStringInt.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalMapStringMapStringInt: FfiConverterRustBuffer<Map<String, Map<String, Int>>?> {
    override fun read(buf: ByteBuffer): Map<String, Map<String, Int>>? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterMapStringMapStringInt.read(buf)
    }

    override fun allocationSize(value: Map<String, Map<String, Int>>?): ULong {
        if (value == null) {
            // Null needs only the tag byte; a present map needs one byte more than its own size.
            return 1UL
        } else {
            return 1UL + FfiConverterMapStringMapStringInt.allocationSize(value)
        }
    }

    override fun write(value: Map<String, Map<String, Int>>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterMapStringMapStringInt.write(value, buf)
        }
    }
}
