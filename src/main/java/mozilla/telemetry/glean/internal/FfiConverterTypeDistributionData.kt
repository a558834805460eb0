/*
 * Writes DistributionData as its value map followed by sum and count, and reads it back in that
 * same order. allocationSize adds up the sizes of the three parts.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeDistributionData: FfiConverterRustBuffer<DistributionData> {
    override fun read(buf: ByteBuffer): DistributionData {
        return DistributionData(
            values = FfiConverterMapULongULong.read(buf),
            sum = FfiConverterULong.read(buf),
            count = FfiConverterULong.read(buf),
        )
    }

    override fun allocationSize(value: DistributionData) : ULong {
        return (
            FfiConverterMapULongULong.allocationSize(value.values)
            + FfiConverterULong.allocationSize(value.sum)
            + FfiConverterULong.allocationSize(value.count)
            )
    }

    override fun write(value: DistributionData, buf: ByteBuffer) {
        // The map is written before the two scalars because read takes values, sum and count in
        // that order.
        FfiConverterMapULongULong.write(value.values, buf)
        FfiConverterULong.write(value.sum, buf)
        FfiConverterULong.write(value.count, buf)
    }
}
