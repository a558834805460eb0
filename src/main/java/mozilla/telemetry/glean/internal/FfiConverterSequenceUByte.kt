/*
 * Serializes a list of unsigned bytes as a count followed by one raw byte per item.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

// A 4-byte count, then the items in order.
public object FfiConverterSequenceUByte: FfiConverterRustBuffer<List<UByte>> {
    override fun read(buf: ByteBuffer): List<UByte> {
        val len = buf.getInt()
        return List<UByte>(len) {
            // The signed byte is reinterpreted, so -1 reads back as 255.
            buf.get().toUByte()
        }
    }

    override fun allocationSize(value: List<UByte>): ULong {
        return 4UL + value.size.toULong()
    }

    override fun write(value: List<UByte>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            buf.put(it.toByte())
        }
    }
}
