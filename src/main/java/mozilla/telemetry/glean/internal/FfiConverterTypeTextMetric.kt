/*
 * Carries TextMetric objects across as Long handles, with write storing the handle from lower and
 * read lifting a Long back into a TextMetric, both in 8 bytes.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeTextMetric: FfiConverter<TextMetric, Long> {
    override fun lower(value: TextMetric): Long = value.uniffiCloneHandle()
    override fun lift(value: Long) = TextMetric(UniffiWithHandle, value)
    override fun read(buf: ByteBuffer) = lift(buf.getLong())
    override fun allocationSize(value: TextMetric) = 8UL
    override fun write(value: TextMetric, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
