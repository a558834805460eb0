/*
 * Converts a map of strings to FlowRole values to and from a byte buffer. The layout is a 4-byte
 * entry count followed by each key and then its value, each encoded by its own converter. read
 * must consume bytes in the order write produced them, and allocationSize must equal what write
 * emits.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterMapStringTypeFlowRole: FfiConverterRustBuffer<Map<String, FlowRole>> {
    override fun read(buf: ByteBuffer): Map<String, FlowRole> {
        val len = buf.getInt()
        return buildMap<String, FlowRole>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                val v = FfiConverterTypeFlowRole.read(buf)
                // A repeated key overwrites the earlier entry, so the map can end up with fewer
                // than len entries.
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<String, FlowRole>): ULong {
        val spaceForMapSize = 4UL
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterString.allocationSize(k) +
            FfiConverterTypeFlowRole.allocationSize(v)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, FlowRole>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterTypeFlowRole.write(v, buf)
        }
    }
}
