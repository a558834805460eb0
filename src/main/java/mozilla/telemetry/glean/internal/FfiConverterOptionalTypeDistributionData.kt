/*
 * Handles a nullable DistributionData in a ByteBuffer through a leading presence byte and
 * FfiConverterTypeDistributionData for the body, and allocationSize gives the byte count that
 * write produces for the same value.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeDistributionData: FfiConverterRustBuffer<DistributionData?> {
    override fun read(buf: ByteBuffer): DistributionData? {
        // This get advances the buffer past the tag, leaving it at the body.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeDistributionData.read(buf)
    }

    override fun allocationSize(value: DistributionData?): ULong {
        if (value == null) {
            return 1u
        } else {
            return 1u + FfiConverterTypeDistributionData.allocationSize(value)
        }
    }

    override fun write(value: DistributionData?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeDistributionData.write(value, buf)
        }
    }
}
