/*
 * Passes StringListMetric objects as 8-byte Long handles. lower and write take a handle from
 * uniffiCloneHandle, while lift and read wrap a Long in a new StringListMetric.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeStringListMetric: FfiConverter<StringListMetric, Long> {
    override fun lower(value: StringListMetric): Long = value.uniffiCloneHandle()
    override fun lift(value: Long) = StringListMetric(UniffiWithHandle, value)
    override fun read(buf: ByteBuffer) = lift(buf.getLong())
    override fun allocationSize(value: StringListMetric) = 8UL
    override fun write(value: StringListMetric, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
