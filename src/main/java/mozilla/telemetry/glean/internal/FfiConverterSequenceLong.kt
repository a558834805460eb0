/*
 * Encodes a List<Long> as a 4-byte Int count followed by each element, each written by
 * FfiConverterLong. read consumes them in the same order.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterSequenceLong: FfiConverterRustBuffer<List<Long>> {
    override fun read(buf: ByteBuffer): List<Long> {
        // A negative count makes List throw IllegalArgumentException.
        val len = buf.getInt()
        return List<Long>(len) {
            FfiConverterLong.read(buf)
        }
    }

    override fun allocationSize(value: List<Long>): ULong {
        // This matches the putInt in write. For example, three elements take 4 bytes plus their
        // summed item sizes.
        val sizeForLength = 4UL
        val sizeForItems = value.map {
            FfiConverterLong.allocationSize(it)
        }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Long>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterLong.write(it, buf)
        }
    }
}
