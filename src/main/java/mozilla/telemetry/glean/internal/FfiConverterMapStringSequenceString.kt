/*
 * Serializes a map of String to list of String as an Int count followed by key-and-list pairs,
 * leaving the list encoding to FfiConverterSequenceString. read rebuilds the entries in the order
 * they appear in the buffer.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterMapStringSequenceString: FfiConverterRustBuffer<Map<String, List<String>>> {
    override fun read(buf: ByteBuffer): Map<String, List<String>> {
        val len = buf.getInt()
        return buildMap<String, List<String>>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                val v = FfiConverterSequenceString.read(buf)
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<String, List<String>>): ULong {
        val spaceForMapSize = 4UL
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterString.allocationSize(k) +
            FfiConverterSequenceString.allocationSize(v)
        }.sum()
        // For an empty map the children sum to zero, so the total is 4 bytes, the count alone.
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, List<String>>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterSequenceString.write(v, buf)
        }
    }
}
