/*
 * Serializes a list of SubmittedPing inside a buffer, with each item written by
 * FfiConverterTypeSubmittedPing after the count and read back in the same order.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

// A 4-byte count, then the items in order.
public object FfiConverterSequenceTypeSubmittedPing: FfiConverterRustBuffer<List<SubmittedPing>> {
    override fun read(buf: ByteBuffer): List<SubmittedPing> {
        val len = buf.getInt()
        return List<SubmittedPing>(len) {
            FfiConverterTypeSubmittedPing.read(buf)
        }
    }

    override fun allocationSize(value: List<SubmittedPing>): ULong {
        // An empty list takes only the 4 count bytes.
        return 4UL + value.map { FfiConverterTypeSubmittedPing.allocationSize(it) }.sum()
    }

    override fun write(value: List<SubmittedPing>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeSubmittedPing.write(it, buf)
        }
    }
}
