/*
 * Converts a nullable List<String> to and from a ByteBuffer: write puts tag 0 for null, or tag 1
 * then the FfiConverterSequenceString payload, and read consumes that tag first and delegates the
 * rest.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalSequenceString: FfiConverterRustBuffer<List<String>?> {
    override fun read(buf: ByteBuffer): List<String>? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceString.read(buf)
    }

    override fun allocationSize(value: List<String>?): ULong {
        if (value == null) {
            return 1u
        } else {
            // The extra 1 counts the tag byte.
            return 1u + FfiConverterSequenceString.allocationSize(value)
        }
    }

    override fun write(value: List<String>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceString.write(value, buf)
        }
    }
}
