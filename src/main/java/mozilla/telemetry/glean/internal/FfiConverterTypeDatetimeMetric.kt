/*
 * Maps a DatetimeMetric to a Long handle through lower, and back to a new DatetimeMetric through
 * lift. read and write move that handle through a ByteBuffer as one eight-byte Long.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeDatetimeMetric: FfiConverter<DatetimeMetric, Long> {
    override fun lower(value: DatetimeMetric): Long = value.uniffiCloneHandle()

    override fun lift(value: Long): DatetimeMetric {
        return DatetimeMetric(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): DatetimeMetric {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: DatetimeMetric) = 8UL

    override fun write(value: DatetimeMetric, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
