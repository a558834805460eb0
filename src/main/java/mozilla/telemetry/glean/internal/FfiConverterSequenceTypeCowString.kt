/*
 * Serializes a list of strings the same way as FfiConverterSequenceString: each item is a
 * four-byte length, then its UTF-8 bytes.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

// A 4-byte count, then the items in order.
public object FfiConverterSequenceTypeCowString: FfiConverterRustBuffer<List<String>> {
    override fun read(buf: ByteBuffer): List<String> {
        val len = buf.getInt()
        return List<String>(len) {
            FfiConverterString.read(buf)
        }
    }

    override fun allocationSize(value: List<String>): ULong {
        // Each item adds 4 plus its UTF-8 byte count, so "é" adds 6.
        return 4UL + value.map { FfiConverterString.allocationSize(it) }.sum()
    }

    override fun write(value: List<String>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterString.write(it, buf)
        }
    }
}
