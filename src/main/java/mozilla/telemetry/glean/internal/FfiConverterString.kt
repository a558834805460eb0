/*
 * Strings are UTF-8. As an argument or result the buffer holds the bytes alone; inside another
 * buffer they follow a 4-byte length.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterString: FfiConverter<String, RustBuffer.ByValue> {
    /**
     * Takes ownership of the buffer and frees it after copying, whether or not the copy succeeds.
     */
    override fun lift(value: RustBuffer.ByValue): String {
        try {
            // len, not capacity, gives the number of string bytes.
            val byteArr = ByteArray(value.len.toInt())
            value.asByteBuffer()?.get(byteArr)
            return byteArr.toString(Charsets.UTF_8)
        } finally {
            RustBuffer.free(value)
        }
    }

    override fun read(buf: ByteBuffer): String {
        // The four-byte length prefix counts bytes, not characters.
        val byteArr = ByteArray(buf.getInt())
        buf.get(byteArr)
        return byteArr.toString(Charsets.UTF_8)
    }

    override fun lower(value: String): RustBuffer.ByValue {
        val byteArr = value.toByteArray(Charsets.UTF_8)
        // The buffer is sized to the UTF-8 bytes, so "héllo" needs 6 bytes.
        val rbuf = RustBuffer.alloc(byteArr.size.toULong())
        rbuf.asByteBuffer()!!.put(byteArr)
        return rbuf
    }

    /**
     * This must match write, which puts the same 4-byte prefix and UTF-8 bytes.
     */
    override fun allocationSize(value: String): ULong = 4UL + value.toByteArray(Charsets.UTF_8).size.toULong()

    override fun write(value: String, buf: ByteBuffer) {
        val byteArr = value.toByteArray(Charsets.UTF_8)
        buf.putInt(byteArr.size)
        buf.put(byteArr)
    }
}
