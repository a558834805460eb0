/*
 * Maps each LabeledTimingDistribution to a Long handle and back, passing that handle through a
 * ByteBuffer as one Long.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeLabeledTimingDistribution: FfiConverter<LabeledTimingDistribution, Long> {
    override fun lower(value: LabeledTimingDistribution): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): LabeledTimingDistribution {
        return LabeledTimingDistribution(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): LabeledTimingDistribution {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: LabeledTimingDistribution) = 8UL

    /**
     * Puts 8 bytes at the buffer's current position, which read later consumes through getLong and
     * lift.
     */
    override fun write(value: LabeledTimingDistribution, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
