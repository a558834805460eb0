/*
 * Encodes a nullable DynamicLabelType as a one-byte presence flag: 0 means null, otherwise the
 * flag is followed by the non-null converter's encoding.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeDynamicLabelType : FfiConverterRustBuffer<DynamicLabelType?> {
    override fun read(buf: ByteBuffer): DynamicLabelType? {
        // Any nonzero flag byte counts as present, not only 1.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeDynamicLabelType.read(buf)
    }

    override fun allocationSize(value: DynamicLabelType?): ULong {
        if (value == null) {
            // Null costs just the flag byte.
            return 1UL
        } else {
            return 1UL + FfiConverterTypeDynamicLabelType.allocationSize(value)
        }
    }

    override fun write(value: DynamicLabelType?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeDynamicLabelType.write(value, buf)
        }
    }
}
