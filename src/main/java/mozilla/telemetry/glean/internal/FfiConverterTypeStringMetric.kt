/*
 * Carries StringMetric objects as Long handles, with read and write moving the 8-byte handle
 * through lift or lower, so allocationSize is fixed at 8.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeStringMetric: FfiConverter<StringMetric, Long> {
    override fun lower(value: StringMetric): Long = value.uniffiCloneHandle()
    override fun lift(value: Long) = StringMetric(UniffiWithHandle, value)
    override fun read(buf: ByteBuffer) = lift(buf.getLong())
    override fun allocationSize(value: StringMetric) = 8UL
    override fun write(value: StringMetric, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
