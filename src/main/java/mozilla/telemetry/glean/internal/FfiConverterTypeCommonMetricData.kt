/*
 * Serializes CommonMetricData to and from a ByteBuffer one field at a time, handing each field to
 * the converter for its type. read, allocationSize and write go through the seven fields in the
 * same order: category, name, sendInPings, lifetime, disabled, label, inSession.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeCommonMetricData : FfiConverterRustBuffer<CommonMetricData> {
    override fun read(buf: ByteBuffer): CommonMetricData {
        // The constructor arguments are filled by position, so this read order must match write
        // exactly. Swapping the two Boolean reads would quietly exchange disabled and inSession.
        return CommonMetricData(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterTypeLifetime.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalTypeMetricLabel.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * The byte count is the sum of each field's own size, so it has to cover exactly the fields
     * that write puts into the buffer.
     */
    override fun allocationSize(value: CommonMetricData) =
        FfiConverterString.allocationSize(value.category) +
                FfiConverterString.allocationSize(value.name) +
                FfiConverterSequenceString.allocationSize(value.sendInPings) +
                FfiConverterTypeLifetime.allocationSize(value.lifetime) +
                FfiConverterBoolean.allocationSize(value.disabled) +
                FfiConverterOptionalTypeMetricLabel.allocationSize(value.label) +
                FfiConverterBoolean.allocationSize(value.inSession)

    override fun write(value: CommonMetricData, buf: ByteBuffer) {
        FfiConverterString.write(value.category, buf)
        FfiConverterString.write(value.name, buf)
        FfiConverterSequenceString.write(value.sendInPings, buf)
        FfiConverterTypeLifetime.write(value.lifetime, buf)
        FfiConverterBoolean.write(value.disabled, buf)
        FfiConverterOptionalTypeMetricLabel.write(value.label, buf)
        FfiConverterBoolean.write(value.inSession, buf)
    }
}
