/*
 * Moves a Kotlin value across the boundary: lower/lift for arguments and results, read/write for
 * the big-endian byte layout inside a RustBuffer.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Must cover every byte that write puts, because lowerIntoRustBuffer allocates exactly this much
 * before writing.
 */
public interface FfiConverter<KotlinType, FfiType> {
    fun lift(value: FfiType): KotlinType

    fun lower(value: KotlinType): FfiType

    fun read(buf: ByteBuffer): KotlinType

    fun allocationSize(value: KotlinType): ULong

    fun write(value: KotlinType, buf: ByteBuffer)

    fun lowerIntoRustBuffer(value: KotlinType): RustBuffer.ByValue {
        val rbuf = RustBuffer.alloc(allocationSize(value))
        val bbuf = rbuf.data!!.getByteBuffer(0, rbuf.capacity).also { it.order(ByteOrder.BIG_ENDIAN) }
        write(value, bbuf)
        // len is set from the bytes actually written, so an allocation larger than needed still
        // gives the right length.
        rbuf.writeField("len", bbuf.position().toLong())
        return rbuf
    }

    fun liftFromRustBuffer(rbuf: RustBuffer.ByValue): KotlinType {
        // When asByteBuffer gives null, an empty buffer is read instead.
        val byteBuf = rbuf.asByteBuffer() ?: ByteBuffer.allocate(0)
        try {
            val item = read(byteBuf)
            // Leftover bytes mean that read and the native writer disagree on the layout.
            if (byteBuf.hasRemaining()) {
                throw RuntimeException("junk remaining in buffer after lifting, something is very wrong!!")
            }
            return item
        } finally {
            // The buffer is freed whether read succeeds or throws, so rbuf must not be used
            // afterwards.
            RustBuffer.free(rbuf)
        }
    }
}
