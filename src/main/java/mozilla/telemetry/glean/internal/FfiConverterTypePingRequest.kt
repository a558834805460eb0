/*
 * Converts a PingRequest to and from a ByteBuffer one field at a time, handing each field to the
 * converter for its type. read, allocationSize and write all walk the same seven fields in the
 * same order, so swapping two lines in one method breaks the round trip.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypePingRequest: FfiConverterRustBuffer<PingRequest> {
    override fun read(buf: ByteBuffer): PingRequest {
        // Arguments are positional, so this order must match both write and PingRequest's
        // constructor parameters.
        return PingRequest(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceUByte.read(buf),
            FfiConverterMapStringString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceString.read(buf),
        )
    }

    /**
     * Adds up the sizes from the same converters that write calls.
     */
    override fun allocationSize(value: PingRequest): ULong = (
            FfiConverterString.allocationSize(value.documentId) +
            FfiConverterString.allocationSize(value.path) +
            FfiConverterSequenceUByte.allocationSize(value.body) +
            FfiConverterMapStringString.allocationSize(value.headers) +
            FfiConverterBoolean.allocationSize(value.bodyHasInfoSections) +
            FfiConverterString.allocationSize(value.pingName) +
            FfiConverterSequenceString.allocationSize(value.uploaderCapabilities)
    )

    override fun write(value: PingRequest, buf: ByteBuffer) {
        FfiConverterString.write(value.documentId, buf)
        FfiConverterString.write(value.path, buf)
        FfiConverterSequenceUByte.write(value.body, buf)
        FfiConverterMapStringString.write(value.headers, buf)
        FfiConverterBoolean.write(value.bodyHasInfoSections, buf)
        FfiConverterString.write(value.pingName, buf)
        FfiConverterSequenceString.write(value.uploaderCapabilities, buf)
    }
}
