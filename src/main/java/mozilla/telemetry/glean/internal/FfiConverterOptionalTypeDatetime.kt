/*
 * Wraps FfiConverterTypeDatetime to carry an optional Datetime in a ByteBuffer, with a leading
 * byte of 0 meaning absent and 1 meaning a Datetime follows.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeDatetime: FfiConverterRustBuffer<Datetime?> {
    override fun read(buf: ByteBuffer): Datetime? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeDatetime.read(buf)
    }

    override fun allocationSize(value: Datetime?): ULong {
        if (value == null) {
            return 1u
        } else {
            // Example: a null Datetime needs 1 byte, and a present one needs 1 plus the Datetime's
            // own size.
            return 1u + FfiConverterTypeDatetime.allocationSize(value)
        }
    }

    override fun write(value: Datetime?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeDatetime.write(value, buf)
        }
    }
}
