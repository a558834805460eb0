/*
 * Moves a map from String to DistributionData across a ByteBuffer: a 4-byte count, then each key
 * followed by its DistributionData in the layout FfiConverterTypeDistributionData uses. Sizing,
 * writing and reading all walk the entries in the same key-then-value order.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterMapStringTypeDistributionData: FfiConverterRustBuffer<Map<String, DistributionData>> {
    override fun read(buf: ByteBuffer): Map<String, DistributionData> {
        // getInt throws BufferUnderflowException when fewer than four bytes remain, so a truncated
        // buffer fails here before any entry is built.
        val len = buf.getInt()
        return buildMap<String, DistributionData>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                val v = FfiConverterTypeDistributionData.read(buf)
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<String, DistributionData>): ULong {
        val spaceForMapSize = 4UL
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterString.allocationSize(k) +
            FfiConverterTypeDistributionData.allocationSize(v)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, DistributionData>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterTypeDistributionData.write(v, buf)
        }
    }
}
