/*
 * Serializes a map of String to Boolean inside a buffer; each key is a length-prefixed UTF-8
 * string, followed by one value byte.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

// A 4-byte count, then key-value pairs in order.
public object FfiConverterMapStringBoolean: FfiConverterRustBuffer<Map<String, Boolean>> {
    override fun read(buf: ByteBuffer): Map<String, Boolean> {
        val len = buf.getInt()
        // A repeated key keeps its last value.
        return buildMap<String, Boolean>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                this[k] = FfiConverterBoolean.read(buf)
            }
        }
    }

    override fun allocationSize(value: Map<String, Boolean>): ULong {
        // For {"ab": true} this is 4 + (4 + 2) + 1 = 11 bytes.
        return 4UL + value.map { (k, v) -> FfiConverterString.allocationSize(k) + FfiConverterBoolean.allocationSize(v) }.sum()
    }

    override fun write(value: Map<String, Boolean>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterBoolean.write(v, buf)
        }
    }
}
