/*
 * Wraps the nested string-to-map converter to allow a null value. It writes a one-byte tag, 0 for
 * null and 1 otherwise, and follows it with the encoded map only when the value is present.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalMapStringMapStringUInt: FfiConverterRustBuffer<Map<String, Map<String, UInt>>?> {
    override fun read(buf: ByteBuffer): Map<String, Map<String, UInt>>? {
        // Any nonzero tag is treated as present, although write only ever emits 1.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterMapStringMapStringUInt.read(buf)
    }

    override fun allocationSize(value: Map<String, Map<String, UInt>>?): ULong {
        if (value == null) {
            // A null map costs only its tag byte, so 1 byte in total.
            return 1UL
        } else {
            return 1UL + FfiConverterMapStringMapStringUInt.allocationSize(value)
        }
    }

    override fun write(value: Map<String, Map<String, UInt>>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterMapStringMapStringUInt.write(value, buf)
        }
    }
}
