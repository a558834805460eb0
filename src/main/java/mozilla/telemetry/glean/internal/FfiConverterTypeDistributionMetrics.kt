/*
 * Serializes DistributionMetrics, whose only field is the optional name, by handing read,
 * allocationSize and write to the optional-string converter.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeDistributionMetrics : FfiConverterRustBuffer<DistributionMetrics> {
    override fun read(buf: ByteBuffer): DistributionMetrics {
        return DistributionMetrics(
            FfiConverterOptionalString.read(buf),
        )
    }

    /**
     * Sized by the same converter that write uses, so the two always agree.
     */
    override fun allocationSize(value: DistributionMetrics) =
        FfiConverterOptionalString.allocationSize(value.name)

    override fun write(value: DistributionMetrics, buf: ByteBuffer) {
        FfiConverterOptionalString.write(value.name, buf)
    }
}
