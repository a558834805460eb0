/*
 * Passes a Double through unchanged as an argument, and reads or writes its eight bytes in the
 * buffer's byte order, which lowerIntoRustBuffer sets to big-endian.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

// Double values cross the boundary as Double.
public object FfiConverterDouble: FfiConverter<Double, Double> {
    override fun lift(value: Double): Double = value

    override fun read(buf: ByteBuffer): Double = buf.getDouble()

    override fun lower(value: Double): Double = value

    override fun allocationSize(value: Double) = 8UL

    override fun write(value: Double, buf: ByteBuffer) {
        buf.putDouble(value)
    }
}
