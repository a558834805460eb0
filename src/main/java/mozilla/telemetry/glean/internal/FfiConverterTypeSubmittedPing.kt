/*
 * Serialises a SubmittedPing record field by field into a byte buffer and rebuilds it from one,
 * using string, optional-string and optional JSON-value converters. The fields are untagged, so
 * read, allocationSize and write must keep the same order: documentId, ping and submittedDate,
 * then the three optional fields.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeSubmittedPing: FfiConverterRustBuffer<SubmittedPing> {
    override fun read(buf: ByteBuffer): SubmittedPing {
        return SubmittedPing(
            documentId = FfiConverterString.read(buf),
            ping = FfiConverterString.read(buf),
            submittedDate = FfiConverterString.read(buf),
            uploadedDate = FfiConverterOptionalString.read(buf),
            uploadFailed = FfiConverterOptionalString.read(buf),
            payload = FfiConverterOptionalTypeJsonValue.read(buf),
        )
    }

    /**
     * Sums each field's encoded size so that the buffer given to write is large enough for all six
     * fields.
     */
    override fun allocationSize(value: SubmittedPing) = (
            FfiConverterString.allocationSize(value.documentId) +
            FfiConverterString.allocationSize(value.ping) +
            FfiConverterString.allocationSize(value.submittedDate) +
            FfiConverterOptionalString.allocationSize(value.uploadedDate) +
            FfiConverterOptionalString.allocationSize(value.uploadFailed) +
            FfiConverterOptionalTypeJsonValue.allocationSize(value.payload)
    )

    override fun write(value: SubmittedPing, buf: ByteBuffer) {
        FfiConverterString.write(value.documentId, buf)
        FfiConverterString.write(value.ping, buf)
        FfiConverterString.write(value.submittedDate, buf)
        FfiConverterOptionalString.write(value.uploadedDate, buf)
        FfiConverterOptionalString.write(value.uploadFailed, buf)
        FfiConverterOptionalTypeJsonValue.write(value.payload, buf)
    }
}
