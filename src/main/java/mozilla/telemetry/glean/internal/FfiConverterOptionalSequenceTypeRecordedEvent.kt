/*
 * Reads and writes a nullable List<RecordedEvent> in a ByteBuffer, prefixing a tag byte so null
 * can be told apart from an empty list, while the events themselves are handled by
 * FfiConverterSequenceTypeRecordedEvent.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalSequenceTypeRecordedEvent: FfiConverterRustBuffer<List<RecordedEvent>?> {
    override fun read(buf: ByteBuffer): List<RecordedEvent>? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypeRecordedEvent.read(buf)
    }

    override fun allocationSize(value: List<RecordedEvent>?): ULong {
        if (value == null) {
            return 1u
        } else {
            return 1u + FfiConverterSequenceTypeRecordedEvent.allocationSize(value)
        }
    }

    override fun write(value: List<RecordedEvent>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // The tag is written before the payload because read checks it first.
            buf.put(1)
            FfiConverterSequenceTypeRecordedEvent.write(value, buf)
        }
    }
}
