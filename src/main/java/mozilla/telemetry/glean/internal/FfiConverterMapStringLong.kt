/*
 * Converts a map of String to Long to and from a ByteBuffer as a 4-byte entry count followed by
 * each key and its value in turn. The String and Long converters handle each part, and read must
 * consume the bytes in exactly the order write produced them.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterMapStringLong: FfiConverterRustBuffer<Map<String, Long>> {
    override fun read(buf: ByteBuffer): Map<String, Long> {
        val len = buf.getInt()
        return buildMap<String, Long>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                val v = FfiConverterLong.read(buf)
                // If a key repeats, the later value overwrites the earlier one, so the map can
                // hold fewer than len entries.
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<String, Long>): ULong {
        val spaceForMapSize = 4UL
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterString.allocationSize(k) +
            FfiConverterLong.allocationSize(v)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, Long>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterLong.write(v, buf)
        }
    }
}
