/*
 * Moves a map of String to nested String-to-Int maps across a ByteBuffer: an entry count, then for
 * each entry the key followed by the inner map, each handled by its own converter. allocationSize
 * sums the same parts that write emits, so the two must change together.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterMapStringMapStringInt: FfiConverterRustBuffer<Map<String, Map<String, Int>>> {
    override fun read(buf: ByteBuffer): Map<String, Map<String, Int>> {
        val len = buf.getInt()
        return buildMap<String, Map<String, Int>>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                val v = FfiConverterMapStringInt.read(buf)
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<String, Map<String, Int>>): ULong {
        // These 4 bytes match the Int that putInt writes as the entry count in write.
        val spaceForMapSize = 4UL
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterString.allocationSize(k) +
            FfiConverterMapStringInt.allocationSize(v)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, Map<String, Int>>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterMapStringInt.write(v, buf)
        }
    }
}
