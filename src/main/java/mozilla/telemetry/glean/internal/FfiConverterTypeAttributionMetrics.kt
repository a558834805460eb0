/*
 * Serializes AttributionMetrics as source, medium, campaign, term and content, each through
 * FfiConverterOptionalString.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

// Five optional strings, in declaration order.
public object FfiConverterTypeAttributionMetrics : FfiConverterRustBuffer<AttributionMetrics> {
    override fun read(buf: ByteBuffer): AttributionMetrics {
        // These five reads fill the constructor by position, so their order must match the field
        // order used by write and by the constructor.
        return AttributionMetrics(
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: AttributionMetrics) =
        listOf(value.source, value.medium, value.campaign, value.term, value.content)
            .map { FfiConverterOptionalString.allocationSize(it) }.sum()

    override fun write(value: AttributionMetrics, buf: ByteBuffer) {
        // This list and the one in allocationSize must name the same fields in the same order.
        listOf(value.source, value.medium, value.campaign, value.term, value.content)
            .forEach { FfiConverterOptionalString.write(it, buf) }
    }
}
