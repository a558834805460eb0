/*
 * Maps each LabeledCounter to a Long handle and back, moving that handle through a ByteBuffer.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeLabeledCounter: FfiConverter<LabeledCounter, Long> {
    override fun lower(value: LabeledCounter): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): LabeledCounter {
        return LabeledCounter(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): LabeledCounter {
        return lift(buf.getLong())
    }

    /**
     * Always 8, the size of the single Long that write puts and read takes.
     */
    override fun allocationSize(value: LabeledCounter) = 8UL

    override fun write(value: LabeledCounter, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
