/*
 * Converts CallbackException values to and from a ByteBuffer using a four-byte variant tag. Tag 1
 * selects UnexpectedException.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeCallbackError : FfiConverterRustBuffer<CallbackException> {
    override fun read(buf: ByteBuffer): CallbackException {
        // Any tag other than 1 ends in a RuntimeException, since there is no fallback variant.
        return when(buf.getInt()) {
            1 -> CallbackException.UnexpectedException(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: CallbackException): ULong {
        return 4UL
    }

    override fun write(value: CallbackException, buf: ByteBuffer) {
        when(value) {
            is CallbackException.UnexpectedException -> {
                buf.putInt(1)
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
