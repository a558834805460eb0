/*
 * Serializes a list of CommonMetricData inside a buffer, with each item in
 * FfiConverterTypeCommonMetricData's layout after the count, and rebuilds the list in the same
 * order.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

// A 4-byte count, then the items in order.
public object FfiConverterSequenceTypeCommonMetricData: FfiConverterRustBuffer<List<CommonMetricData>> {
    override fun read(buf: ByteBuffer): List<CommonMetricData> {
        val len = buf.getInt()
        return List<CommonMetricData>(len) {
            FfiConverterTypeCommonMetricData.read(buf)
        }
    }

    override fun allocationSize(value: List<CommonMetricData>): ULong {
        // An empty list takes just the 4 count bytes.
        return 4UL + value.map { FfiConverterTypeCommonMetricData.allocationSize(it) }.sum()
    }

    override fun write(value: List<CommonMetricData>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeCommonMetricData.write(it, buf)
        }
    }
}
