/*
 * Wraps the single unsigned long id of a TimerId, so its encoded form and size are exactly those
 * of FfiConverterULong.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeTimerId: FfiConverterRustBuffer<TimerId> {
    override fun read(buf: ByteBuffer): TimerId {
        return TimerId(
            FfiConverterULong.read(buf),
        )
    }

    override fun allocationSize(value: TimerId) = (
            FfiConverterULong.allocationSize(value.id)
    )

    override fun write(value: TimerId, buf: ByteBuffer) {
        FfiConverterULong.write(value.id, buf)
    }
}
