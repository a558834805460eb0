/*
 * Encodes an optional MetricLabel in a byte buffer and decodes it again. A one-byte tag comes
 * first: 0 means null and 1 means present, followed by the bytes from FfiConverterTypeMetricLabel.
 * allocationSize, write and read must all agree on this layout.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeMetricLabel: FfiConverterRustBuffer<MetricLabel?> {
    override fun read(buf: ByteBuffer): MetricLabel? {
        // Any nonzero tag is read as present, not only 1.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMetricLabel.read(buf)
    }

    override fun allocationSize(value: MetricLabel?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeMetricLabel.allocationSize(value)
        }
    }

    override fun write(value: MetricLabel?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMetricLabel.write(value, buf)
        }
    }
}
