/*
 * Serializes UploadResult as a tag of 1 for RecoverableFailure, 2 for UnrecoverableFailure or 3
 * for HttpStatus, followed by that variant's single field.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

// A 4-byte variant tag from 1, then the variant's field.
public object FfiConverterTypeUploadResult : FfiConverterRustBuffer<UploadResult> {
    override fun read(buf: ByteBuffer): UploadResult {
        // Any other tag throws, since the rest of the buffer could not be read.
        return when (buf.getInt()) {
            1 -> UploadResult.RecoverableFailure(FfiConverterByte.read(buf))
            2 -> UploadResult.UnrecoverableFailure(FfiConverterByte.read(buf))
            3 -> UploadResult.HttpStatus(FfiConverterInt.read(buf))
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * HttpStatus takes 4 tag bytes plus a 4-byte code, 8 in all; both failure variants take 4 tag
     * bytes plus one byte, 5 in all.
     */
    override fun allocationSize(value: UploadResult): ULong = when (value) {
        is UploadResult.HttpStatus -> 8UL
        else -> 5UL
    }

    override fun write(value: UploadResult, buf: ByteBuffer) {
        when (value) {
            is UploadResult.RecoverableFailure -> { buf.putInt(1); buf.put(value.unused) }
            is UploadResult.UnrecoverableFailure -> { buf.putInt(2); buf.put(value.unused) }
            is UploadResult.HttpStatus -> { buf.putInt(3); buf.putInt(value.code) }
        }
    }
}
