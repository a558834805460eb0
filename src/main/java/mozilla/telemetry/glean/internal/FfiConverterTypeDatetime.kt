/*
 * Serializes a Datetime as eight integer fields in a fixed order: year, month, day, hour, minute,
 * second, nanosecond and offsetSeconds. read, allocationSize and write all follow that order. year
 * and offsetSeconds are signed Int, and the other six are UInt.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeDatetime : FfiConverterRustBuffer<Datetime> {
    override fun read(buf: ByteBuffer): Datetime {
        // Arguments are taken from the buffer by position, so the signed reads must stay first and
        // last to line up with write.
        return Datetime(
            FfiConverterInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterInt.read(buf),
        )
    }

    /**
     * Must count the same eight fields that write emits, so that the buffer holds the whole value.
     */
    override fun allocationSize(value: Datetime) =
        FfiConverterInt.allocationSize(value.year) +
                FfiConverterUInt.allocationSize(value.month) +
                FfiConverterUInt.allocationSize(value.day) +
                FfiConverterUInt.allocationSize(value.hour) +
                FfiConverterUInt.allocationSize(value.minute) +
                FfiConverterUInt.allocationSize(value.second) +
                FfiConverterUInt.allocationSize(value.nanosecond) +
                FfiConverterInt.allocationSize(value.offsetSeconds)

    override fun write(value: Datetime, buf: ByteBuffer) {
        FfiConverterInt.write(value.year, buf)
        FfiConverterUInt.write(value.month, buf)
        FfiConverterUInt.write(value.day, buf)
        FfiConverterUInt.write(value.hour, buf)
        FfiConverterUInt.write(value.minute, buf)
        FfiConverterUInt.write(value.second, buf)
        FfiConverterUInt.write(value.nanosecond, buf)
        FfiConverterInt.write(value.offsetSeconds, buf)
    }
}
