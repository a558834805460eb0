/*
 * Converts a map of strings to unsigned longs to and from a byte buffer. The layout is a 4-byte
 * count, then each key followed by its value, and read and write must agree on this order.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterMapStringULong: FfiConverterRustBuffer<Map<String, ULong>> {
    override fun read(buf: ByteBuffer): Map<String, ULong> {
        val len = buf.getInt()
        return buildMap<String, ULong>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                // The value is read right after its key. Swapping these two reads would misalign
                // every later entry in the buffer.
                val v = FfiConverterULong.read(buf)
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<String, ULong>): ULong {
        val spaceForMapSize = 4UL
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterString.allocationSize(k) +
            FfiConverterULong.allocationSize(v)
        }.sum()
        // The size is the count field plus the summed encoded sizes of every key and value, for
        // example 4 for an empty map.
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, ULong>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterULong.write(v, buf)
        }
    }
}
