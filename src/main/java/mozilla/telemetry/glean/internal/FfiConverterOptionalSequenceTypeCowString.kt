/*
 * Encodes a nullable List<String> as a presence byte, 0 for null and 1 otherwise, followed for
 * non-null lists by the encoding of FfiConverterSequenceTypeCowString.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalSequenceTypeCowString: FfiConverterRustBuffer<List<String>?> {
    override fun read(buf: ByteBuffer): List<String>? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypeCowString.read(buf)
    }

    override fun allocationSize(value: List<String>?): ULong {
        if (value == null) {
            return 1u
        } else {
            // Null is exactly 1 byte, while an empty list is 1 plus the size the inner converter
            // reports for zero elements.
            return 1u + FfiConverterSequenceTypeCowString.allocationSize(value)
        }
    }

    override fun write(value: List<String>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceTypeCowString.write(value, buf)
        }
    }
}
