/*
 * Serializes a PingRateLimit as its two fields in fixed order: secondsPerInterval as a ULong, then
 * pingsPerInterval as a UInt; read, write and allocationSize must all keep that order.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

object FfiConverterTypePingRateLimit : FfiConverterRustBuffer<PingRateLimit> {
    override fun read(buf: ByteBuffer): PingRateLimit {
        return PingRateLimit(
            FfiConverterULong.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    /**
     * The sum of the two field sizes, with no tag, since there is only one shape.
     */
    override fun allocationSize(value: PingRateLimit) = (
        FfiConverterULong.allocationSize(value.`secondsPerInterval`) +
        FfiConverterUInt.allocationSize(value.`pingsPerInterval`)
    )

    override fun write(value: PingRateLimit, buf: ByteBuffer) {
        FfiConverterULong.write(value.`secondsPerInterval`, buf)
        FfiConverterUInt.write(value.`pingsPerInterval`, buf)
    }
}
