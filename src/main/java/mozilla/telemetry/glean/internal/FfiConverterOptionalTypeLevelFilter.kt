/*
 * Converts a nullable LevelFilter to and from a ByteBuffer as a presence byte, 0 for null,
 * followed when present by the encoding from FfiConverterTypeLevelFilter.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeLevelFilter: FfiConverterRustBuffer<LevelFilter?> {
    override fun read(buf: ByteBuffer): LevelFilter? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeLevelFilter.read(buf)
    }

    override fun allocationSize(value: LevelFilter?): ULong {
        if (value == null) {
            return 1u
        } else {
            return 1u + FfiConverterTypeLevelFilter.allocationSize(value)
        }
    }

    override fun write(value: LevelFilter?, buf: ByteBuffer) {
        if (value == null) {
            // Null writes only the single 0 byte, matching the 1 returned by allocationSize.
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeLevelFilter.write(value, buf)
        }
    }
}
