/*
 * Encodes a Rate as two Ints, numerator then denominator, and read, allocationSize and write all
 * keep that order.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeRate: FfiConverterRustBuffer<Rate> {
    override fun read(buf: ByteBuffer): Rate {
        return Rate(
            FfiConverterInt.read(buf),
            FfiConverterInt.read(buf),
        )
    }

    /**
     * Sum of the two Int sizes, matching the two writes below.
     */
    override fun allocationSize(value: Rate): ULong = (
            FfiConverterInt.allocationSize(value.numerator) +
            FfiConverterInt.allocationSize(value.denominator)
    )

    override fun write(value: Rate, buf: ByteBuffer) {
        FfiConverterInt.write(value.numerator, buf)
        FfiConverterInt.write(value.denominator, buf)
    }
}
