/*
 * Serializes a map of String to Int inside a buffer; each key is a length-prefixed UTF-8 string,
 * followed by a four-byte value.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

// A 4-byte count, then key-value pairs in order.
public object FfiConverterMapStringInt: FfiConverterRustBuffer<Map<String, Int>> {
    override fun read(buf: ByteBuffer): Map<String, Int> {
        val len = buf.getInt()
        // A repeated key keeps its last value.
        return buildMap<String, Int>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                this[k] = FfiConverterInt.read(buf)
            }
        }
    }

    override fun allocationSize(value: Map<String, Int>): ULong {
        // For {"ab": 7} this is 4 + (4 + 2) + 4 = 14 bytes.
        return 4UL + value.map { (k, v) -> FfiConverterString.allocationSize(k) + FfiConverterInt.allocationSize(v) }.sum()
    }

    override fun write(value: Map<String, Int>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterInt.write(v, buf)
        }
    }
}
