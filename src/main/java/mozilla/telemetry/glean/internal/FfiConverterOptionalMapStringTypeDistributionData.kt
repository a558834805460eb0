/*
 * Encodes a nullable Map<String, DistributionData> into a ByteBuffer and decodes it back, as a
 * one-byte presence tag followed, only when present, by the bytes of
 * FfiConverterMapStringTypeDistributionData. allocationSize, write and read must agree on this
 * layout.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalMapStringTypeDistributionData: FfiConverterRustBuffer<Map<String, DistributionData>?> {
    override fun read(buf: ByteBuffer): Map<String, DistributionData>? {
        // Any tag byte other than 0 counts as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterMapStringTypeDistributionData.read(buf)
    }

    override fun allocationSize(value: Map<String, DistributionData>?): ULong {
        if (value == null) {
            return 1u
        } else {
            return 1u + FfiConverterMapStringTypeDistributionData.allocationSize(value)
        }
    }

    override fun write(value: Map<String, DistributionData>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterMapStringTypeDistributionData.write(value, buf)
        }
    }
}
