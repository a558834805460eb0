/*
 * Wraps FfiConverterTypeRate so that a nullable Rate can travel in a buffer. A leading byte of 0
 * stands for null; otherwise a 1 precedes the Rate's bytes.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeRate: FfiConverterRustBuffer<Rate?> {
    override fun read(buf: ByteBuffer): Rate? {
        // Any nonzero tag counts as present, so only 0 yields null.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeRate.read(buf)
    }

    override fun allocationSize(value: Rate?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeRate.allocationSize(value)
        }
    }

    override fun write(value: Rate?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeRate.write(value, buf)
        }
    }
}
