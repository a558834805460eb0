/*
 * Encodes a nullable PingRateLimit as one presence byte, followed by the value's own encoding when
 * it is non-null. The byte is 0 for null and 1 for a value, and read consumes it before anything
 * else.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalTypePingRateLimit: FfiConverterRustBuffer<PingRateLimit?> {
    override fun read(buf: ByteBuffer): PingRateLimit? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypePingRateLimit.read(buf)
    }

    override fun allocationSize(value: PingRateLimit?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // The tag byte counts toward the size, so a null needs exactly 1 byte and a present
            // value needs 1 plus the inner size.
            return 1UL + FfiConverterTypePingRateLimit.allocationSize(value)
        }
    }

    override fun write(value: PingRateLimit?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypePingRateLimit.write(value, buf)
        }
    }
}
