/*
 * Encodes SessionMetadata? with a one-byte presence marker: 0 for null, or 1 followed by the bytes
 * written by FfiConverterTypeSessionMetadata. The size reported here includes that marker.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeSessionMetadata: FfiConverterRustBuffer<SessionMetadata?> {
    override fun read(buf: ByteBuffer): SessionMetadata? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeSessionMetadata.read(buf)
    }

    override fun allocationSize(value: SessionMetadata?): ULong {
        if (value == null) {
            // Only the marker is written for null, so the total size is 1 byte.
            return 1UL
        } else {
            return 1UL + FfiConverterTypeSessionMetadata.allocationSize(value)
        }
    }

    override fun write(value: SessionMetadata?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeSessionMetadata.write(value, buf)
        }
    }
}
