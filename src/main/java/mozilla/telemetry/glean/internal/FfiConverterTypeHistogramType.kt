/*
 * Encodes each HistogramType as a 4-byte int one greater than its ordinal, so the first constant
 * is written as 1.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeHistogramType : FfiConverterRustBuffer<HistogramType> {
    override fun read(buf: ByteBuffer) = try {
        // An int outside 1 to the number of constants is rethrown as a RuntimeException.
        HistogramType.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: HistogramType) = 4UL

    override fun write(value: HistogramType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
