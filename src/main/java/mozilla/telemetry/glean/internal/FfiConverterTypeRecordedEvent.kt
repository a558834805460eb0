/*
 * Encodes a RecordedEvent as timestamp, category and name, then the optional extra map and the
 * optional session metadata, each through its own converter. read, allocationSize and write must
 * visit these five fields in the same order.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeRecordedEvent: FfiConverterRustBuffer<RecordedEvent> {
    override fun read(buf: ByteBuffer): RecordedEvent {
        // Values are passed positionally, so this order must also match RecordedEvent's
        // constructor parameters.
        return RecordedEvent(
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalMapStringString.read(buf),
            FfiConverterOptionalTypeSessionMetadata.read(buf),
        )
    }

    /**
     * Counts the same five converters that write calls.
     */
    override fun allocationSize(value: RecordedEvent): ULong = (
            FfiConverterULong.allocationSize(value.timestamp) +
            FfiConverterString.allocationSize(value.category) +
            FfiConverterString.allocationSize(value.name) +
            FfiConverterOptionalMapStringString.allocationSize(value.extra) +
            FfiConverterOptionalTypeSessionMetadata.allocationSize(value.session)
    )

    override fun write(value: RecordedEvent, buf: ByteBuffer) {
        FfiConverterULong.write(value.timestamp, buf)
        FfiConverterString.write(value.category, buf)
        FfiConverterString.write(value.name, buf)
        FfiConverterOptionalMapStringString.write(value.extra, buf)
        FfiConverterOptionalTypeSessionMetadata.write(value.session, buf)
    }
}
