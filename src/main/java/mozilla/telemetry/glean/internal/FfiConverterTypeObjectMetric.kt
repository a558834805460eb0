/*
 * Converts ObjectMetric to and from its Long handle: lower and write use uniffiCloneHandle, while
 * read and lift take an 8-byte Long and build an ObjectMetric around it.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

object FfiConverterTypeObjectMetric: FfiConverter<ObjectMetric, Long> {
    override fun lower(value: ObjectMetric): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): ObjectMetric {
        return ObjectMetric(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): ObjectMetric {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: ObjectMetric) = 8UL

    override fun write(value: ObjectMetric, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
