/*
 * Encodes a RecordedExperiment as its branch string followed by its extra map, written through the
 * optional-map converter, and all three methods keep this two-field order.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeRecordedExperiment: FfiConverterRustBuffer<RecordedExperiment> {
    override fun read(buf: ByteBuffer): RecordedExperiment {
        // Positional arguments, branch first and then extra, as write emits them.
        return RecordedExperiment(
            FfiConverterString.read(buf),
            FfiConverterOptionalMapStringString.read(buf),
        )
    }

    override fun allocationSize(value: RecordedExperiment): ULong = (
            FfiConverterString.allocationSize(value.branch) +
            FfiConverterOptionalMapStringString.allocationSize(value.extra)
    )

    override fun write(value: RecordedExperiment, buf: ByteBuffer) {
        FfiConverterString.write(value.branch, buf)
        FfiConverterOptionalMapStringString.write(value.extra, buf)
    }
}
