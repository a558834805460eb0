/*
 * Converts a map with unsigned long keys and values to and from a byte buffer. The layout is a
 * 4-byte count, then key and value pairs, with both parts encoded by the same unsigned-long
 * converter.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterMapULongULong: FfiConverterRustBuffer<Map<ULong, ULong>> {
    override fun read(buf: ByteBuffer): Map<ULong, ULong> {
        val len = buf.getInt()
        return buildMap<ULong, ULong>(len) {
            repeat(len) {
                val k = FfiConverterULong.read(buf)
                val v = FfiConverterULong.read(buf)
                // Later duplicates replace earlier ones, so the map can hold fewer than len
                // entries.
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<ULong, ULong>): ULong {
        val spaceForMapSize = 4UL
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterULong.allocationSize(k) +
            FfiConverterULong.allocationSize(v)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<ULong, ULong>, buf: ByteBuffer) {
        // The count is written first so that read knows how many pairs to consume. For an empty
        // map, only these 4 bytes are written.
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterULong.write(k, buf)
            FfiConverterULong.write(v, buf)
        }
    }
}
