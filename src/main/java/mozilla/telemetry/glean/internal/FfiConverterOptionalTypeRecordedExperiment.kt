/*
 * Carries an optional RecordedExperiment through a buffer. write emits 0 for null, or 1 followed
 * by FfiConverterTypeRecordedExperiment's output. read reverses this, and allocationSize adds the
 * one tag byte to the inner size.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeRecordedExperiment: FfiConverterRustBuffer<RecordedExperiment?> {
    override fun read(buf: ByteBuffer): RecordedExperiment? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeRecordedExperiment.read(buf)
    }

    override fun allocationSize(value: RecordedExperiment?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeRecordedExperiment.allocationSize(value)
        }
    }

    override fun write(value: RecordedExperiment?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // The tag must come first, because read inspects it before it reads the value's bytes.
            buf.put(1)
            FfiConverterTypeRecordedExperiment.write(value, buf)
        }
    }
}
