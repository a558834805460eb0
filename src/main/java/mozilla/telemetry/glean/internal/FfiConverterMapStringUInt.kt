/*
 * Converts a map of strings to unsigned ints to and from a byte buffer. The layout is a 4-byte
 * count, then key-value pairs in order, with the sizing in allocationSize mirroring write.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterMapStringUInt: FfiConverterRustBuffer<Map<String, UInt>> {
    override fun read(buf: ByteBuffer): Map<String, UInt> {
        val len = buf.getInt()
        return buildMap<String, UInt>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                val v = FfiConverterUInt.read(buf)
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<String, UInt>): ULong {
        // Matches the Int count written by putInt, so an empty map needs exactly 4 bytes.
        val spaceForMapSize = 4UL
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterString.allocationSize(k) +
            FfiConverterUInt.allocationSize(v)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, UInt>, buf: ByteBuffer) {
        buf.putInt(value.size)
        // Entries go out in the map's iteration order, which read keeps as insertion order in the
        // map built by buildMap.
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterUInt.write(v, buf)
        }
    }
}
