/*
 * Maps each LabeledMemoryDistribution to a Long handle and back; read and write pass that 8-byte
 * handle through a ByteBuffer.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeLabeledMemoryDistribution: FfiConverter<LabeledMemoryDistribution, Long> {
    override fun lower(value: LabeledMemoryDistribution): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): LabeledMemoryDistribution {
        return LabeledMemoryDistribution(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): LabeledMemoryDistribution {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: LabeledMemoryDistribution) = 8UL

    /**
     * Writes the Long from lower, so each write calls uniffiCloneHandle on the value.
     */
    override fun write(value: LabeledMemoryDistribution, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
