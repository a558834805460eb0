/*
 * A byte buffer owned by the native library, passed by value across the boundary. Its bytes are
 * read and written through asByteBuffer; alloc and free go through the library.
 */
package mozilla.telemetry.glean.internal

import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteBuffer

@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null

    class ByValue : RustBuffer(), Structure.ByValue

    internal fun asByteBuffer(): ByteBuffer? =
        this.data?.getByteBuffer(0, this.len)?.also { it.order(java.nio.ByteOrder.BIG_ENDIAN) }

    companion object {
        internal fun alloc(size: ULong = 0UL): ByValue = uniffiRustCall { status ->
            UniffiLib.ffi_glean_core_rustbuffer_alloc(size.toLong(), status)
        }.also {
            if (it.data == null) {
                throw RuntimeException("RustBuffer.alloc() returned null data pointer (size=$size)")
            }
        }

        internal fun free(buf: ByValue) = uniffiRustCall { status ->
            UniffiLib.ffi_glean_core_rustbuffer_free(buf, status)
        }
    }
}
