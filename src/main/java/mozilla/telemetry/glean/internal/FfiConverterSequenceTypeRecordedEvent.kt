/*
 * Serializes a list of RecordedEvent inside a buffer, with each item in
 * FfiConverterTypeRecordedEvent's layout after the count.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

// A 4-byte count, then the items in order.
public object FfiConverterSequenceTypeRecordedEvent: FfiConverterRustBuffer<List<RecordedEvent>> {
    override fun read(buf: ByteBuffer): List<RecordedEvent> {
        val len = buf.getInt()
        // The count read first decides how many items are read, so a wrong count either leaves
        // junk behind or runs past the end.
        return List<RecordedEvent>(len) {
            FfiConverterTypeRecordedEvent.read(buf)
        }
    }

    override fun allocationSize(value: List<RecordedEvent>): ULong {
        return 4UL + value.map { FfiConverterTypeRecordedEvent.allocationSize(it) }.sum()
    }

    override fun write(value: List<RecordedEvent>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeRecordedEvent.write(it, buf)
        }
    }
}
