package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypePingUploadTask: FfiConverterRustBuffer<PingUploadTask> {
    override fun read(buf: ByteBuffer): PingUploadTask {
        // The leading Int picks the variant: 1 is Upload, 2 is Wait and 3 is Done. These must
        // match the tags in write. Any other value throws instead of misreading the rest of the
        // buffer.
        return when(buf.getInt()) {
            1 -> PingUploadTask.Upload(
                FfiConverterTypePingRequest.read(buf),
                )
            2 -> PingUploadTask.Wait(
                FfiConverterULong.read(buf),
                )
            // Done still carries one byte. It must be read so that later data stays aligned.
            3 -> PingUploadTask.Done(
                FfiConverterByte.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each size is the 4-byte tag plus that variant's payload. For example, Upload is 4 plus the
     * whole encoded PingRequest.
     */
    override fun allocationSize(value: PingUploadTask): ULong {
        return when(value) {
            is PingUploadTask.Upload -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterTypePingRequest.allocationSize(value.request)
            )
            is PingUploadTask.Wait -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterULong.allocationSize(value.time)
            )
            is PingUploadTask.Done -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterByte.allocationSize(value.unused)
            )
        }
    }

    override fun write(value: PingUploadTask, buf: ByteBuffer) {
        when(value) {
            is PingUploadTask.Upload -> {
                buf.putInt(1)
                FfiConverterTypePingRequest.write(value.request, buf)
                Unit
            }
            is PingUploadTask.Wait -> {
                buf.putInt(2)
                FfiConverterULong.write(value.time, buf)
                Unit
            }
            is PingUploadTask.Done -> {
                buf.putInt(3)
                FfiConverterByte.write(value.unused, buf)
                Unit
            }
        }
    }
}
