/*
 * Maps each LabeledCustomDistribution to a Long handle and back, passing that handle through a
 * ByteBuffer.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeLabeledCustomDistribution: FfiConverter<LabeledCustomDistribution, Long> {
    override fun lower(value: LabeledCustomDistribution): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): LabeledCustomDistribution {
        // Builds a new wrapper around the given handle, so each read yields a fresh object.
        return LabeledCustomDistribution(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): LabeledCustomDistribution {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: LabeledCustomDistribution) = 8UL

    override fun write(value: LabeledCustomDistribution, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
