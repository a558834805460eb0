/*
 * Converts an UploadTaskAction to a 4-byte int in a buffer and back, and read undoes what write
 * stores.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeUploadTaskAction : FfiConverterRustBuffer<UploadTaskAction> {
    override fun read(buf: ByteBuffer) =
        try {
            // Values are stored as 1-based ordinals.
            UploadTaskAction.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            // A stored 0, or any value past the last constant, indexes out of range and ends up
            // here.
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }

    override fun allocationSize(value: UploadTaskAction) = 4UL

    override fun write(value: UploadTaskAction, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
