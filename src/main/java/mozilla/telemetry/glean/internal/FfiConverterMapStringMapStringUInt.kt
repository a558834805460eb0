/*
 * Serializes a two-level map as an outer count, then each outer key as a length-prefixed UTF-8
 * string, followed by its inner map in FfiConverterMapStringUInt's layout.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

// A 4-byte count, then key-value pairs in order.
public object FfiConverterMapStringMapStringUInt: FfiConverterRustBuffer<Map<String, Map<String, UInt>>> {
    override fun read(buf: ByteBuffer): Map<String, Map<String, UInt>> {
        val len = buf.getInt()
        return buildMap<String, Map<String, UInt>>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                this[k] = FfiConverterMapStringUInt.read(buf)
            }
        }
    }

    override fun allocationSize(value: Map<String, Map<String, UInt>>): ULong {
        // Sizes add up recursively: each entry counts 4 plus its key's UTF-8 bytes, plus the inner
        // map's own size.
        return 4UL + value.map { (k, v) -> FfiConverterString.allocationSize(k) + FfiConverterMapStringUInt.allocationSize(v) }.sum()
    }

    override fun write(value: Map<String, Map<String, UInt>>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterMapStringUInt.write(v, buf)
        }
    }
}
