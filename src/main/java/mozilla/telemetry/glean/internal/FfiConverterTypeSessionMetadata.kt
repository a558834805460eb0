/*
 * Converts a SessionMetadata record to and from a byte buffer by passing each field to its own
 * converter in a fixed order: a string, two unsigned longs, a double and an optional string. The
 * fields carry no tags, so read, allocationSize and write must list them in the same sequence, and
 * allocationSize sizes the buffer that write then fills.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeSessionMetadata: FfiConverterRustBuffer<SessionMetadata> {
    override fun read(buf: ByteBuffer): SessionMetadata {
        return SessionMetadata(
            sessionId = FfiConverterString.read(buf),
            sessionSeq = FfiConverterULong.read(buf),
            eventSeq = FfiConverterULong.read(buf),
            sessionSampleRate = FfiConverterDouble.read(buf),
            sessionStartTime = FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: SessionMetadata) = (
            FfiConverterString.allocationSize(value.sessionId) +
            FfiConverterULong.allocationSize(value.sessionSeq) +
            FfiConverterULong.allocationSize(value.eventSeq) +
            FfiConverterDouble.allocationSize(value.sessionSampleRate) +
            FfiConverterOptionalString.allocationSize(value.sessionStartTime)
    )

    /**
     * Writes in the same order that read consumes, so reordering any line shifts every later
     * field.
     */
    override fun write(value: SessionMetadata, buf: ByteBuffer) {
        FfiConverterString.write(value.sessionId, buf)
        FfiConverterULong.write(value.sessionSeq, buf)
        FfiConverterULong.write(value.eventSeq, buf)
        FfiConverterDouble.write(value.sessionSampleRate, buf)
        FfiConverterOptionalString.write(value.sessionStartTime, buf)
    }
}
